package com.mojang.brigadier.builder;

import java.util.Map;

/**
 * Stand-in for Brigadier's literal: a fixed word.
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    /**
     * Brigadier matches literals on built nodes, not on builders.
     */
    @Override
    public boolean accepts(String word, Map<String, Object> arguments) {
        return this.literal.equals(word);
    }

    @Override
    protected LiteralArgumentBuilder<S> self() {
        return this;
    }
}
