// Stand-in for Brigadier's CommandDispatcher
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import java.util.*;

/**
 * Brigadier parses every matching branch, prefers literals and keeps the best result, but this
 * stub takes the first child in registration order that parses and never backtracks.
 */
public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        ArgumentBuilder<S, ?> node = walk(input, context, null);
        if (node.command == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.command.run(context);
    }

    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        List<String> suggestions = new ArrayList<>();
        walk(input, new CommandContext<>(source), suggestions);
        return suggestions;
    }

    private ArgumentBuilder<S, ?> walk(String rest, CommandContext<S> context, List<String> suggestions) throws CommandSyntaxException {
        ArgumentBuilder<S, ?> node = null;
        List<ArgumentBuilder<S, ?>> children = roots;
        while (suggestions != null || node == null || !rest.isEmpty()) {
            ArgumentBuilder<S, ?> next = null;
            String after = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.requirement.test(context.getSource())) continue;
                if (suggestions != null && !rest.contains(" ")) child.suggest(rest, context, suggestions);
                else try {
                    if ((after = child.parse(rest, context)) != null) { next = child; break; }
                } catch (CommandSyntaxException e) { error = e; }
            }
            if (next == null && suggestions != null) return null;
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command: " + rest);
            node = next;
            children = next.children;
            rest = after;
        }
        return node;
    }
}
