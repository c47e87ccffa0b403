// Stand-in for Brigadier's com.mojang.brigadier.arguments.ArgumentType: a plain replacement, not the real class.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    boolean accepts(String word);
}
