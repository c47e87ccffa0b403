// Stand-in for Brigadier's com.mojang.brigadier.builder.LiteralArgumentBuilder: a plain replacement, not the real class.
package com.mojang.brigadier.builder;

/**
 * Unlike Brigadier's builder, this stub has no getLiteral() or build().
 */
public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    @Override
    public boolean matches(String word) {
        return literal.equals(word);
    }

    @Override
    public String name() {
        return literal;
    }
}
