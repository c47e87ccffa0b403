// Stand-in for Minecraft 1.21.1's net.minecraft.client.render.VertexConsumer (intermediary class_4588): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface class_4588 {
}
