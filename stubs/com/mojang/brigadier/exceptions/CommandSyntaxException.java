package com.mojang.brigadier.exceptions;

/**
 * Stand-in for Brigadier's syntax error: its message is what the chat shows.
 */
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) {
        super(message);
    }
}
