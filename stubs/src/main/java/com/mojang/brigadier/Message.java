// Stand-in for Brigadier's com.mojang.brigadier.Message: a plain replacement, not the real class.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
