package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Brigadier's command, which is not served here: what a command line runs.
 */
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
