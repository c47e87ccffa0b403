// Stand-in for Brigadier's com.mojang.brigadier.tree.LiteralCommandNode: a plain replacement, not the real class.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> {
}
