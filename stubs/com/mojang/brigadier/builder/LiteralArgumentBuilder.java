// Stand-in for Brigadier's LiteralArgumentBuilder
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.*;
import java.util.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    public LiteralArgumentBuilder(String literal) { this.literal = literal; }

    protected LiteralArgumentBuilder<S> getThis() { return this; }

    public String parse(String rest, CommandContext<S> context) {
        String[] parts = split(rest);
        return parts[0].equals(literal) ? parts[1] : null;
    }

    public void suggest(String partial, CommandContext<S> context, List<String> out) {
        // Case-sensitive here, unlike Brigadier, which compares prefixes ignoring case.
        if (literal.startsWith(partial)) out.add(literal);
    }
}
