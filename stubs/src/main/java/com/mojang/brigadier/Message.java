// Stand-in for Brigadier's com.mojang.brigadier.Message: a plain replacement, not the real class.
package com.mojang.brigadier;

import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.*;

public interface Message {
    String getString();
}
