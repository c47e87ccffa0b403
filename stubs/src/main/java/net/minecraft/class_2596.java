// Stand-in for Minecraft 1.21.1's net.minecraft.network.packet.Packet (intermediary class_2596): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_2596<T extends class_2547> {
}
