// Stand-in for Brigadier's RequiredArgumentBuilder
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    private final String name;
    private final ArgumentType<T> type;
    private SuggestionProvider<S> suggestions;

    public RequiredArgumentBuilder(String name, ArgumentType<T> type) {
        this.name = name;
        this.type = type;
    }

    protected RequiredArgumentBuilder<S, T> getThis() { return this; }

    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> provider) { suggestions = provider; return this; }

    public String parse(String rest, CommandContext<S> context) throws CommandSyntaxException {
        String[] parts = type.greedy() ? new String[] {rest, ""} : split(rest);
        context.arguments.put(name, type.parse(parts[0]));
        return parts[1];
    }

    public void suggest(String partial, CommandContext<S> context, List<String> out) throws CommandSyntaxException {
        // With no provider this stub suggests nothing, whereas Brigadier falls back to the
        // argument type's own suggestions.
        if (suggestions != null) out.addAll(suggestions.getSuggestions(context, new SuggestionsBuilder(partial)).join().list());
    }
}
