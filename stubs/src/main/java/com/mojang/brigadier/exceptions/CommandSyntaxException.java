// Stand-in for Brigadier's com.mojang.brigadier.exceptions.CommandSyntaxException: a plain replacement, not the real class.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
