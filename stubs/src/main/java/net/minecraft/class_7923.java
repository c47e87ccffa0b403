// Stand-in for Minecraft 1.21.1's net.minecraft.registry.Registries (intermediary class_7923): a plain replacement, not the real class.
package net.minecraft;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public class class_7923 {
    public static final class_7922<class_1792> field_41178 = null;
    public static final class_7922<class_2248> field_41175 = null;
    public static final class_7922<class_3611> field_41173 = null;
}
