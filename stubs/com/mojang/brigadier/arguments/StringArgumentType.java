// Stand-in for Brigadier's StringArgumentType
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public record StringArgumentType(boolean greedy) implements ArgumentType<String> {
    public static StringArgumentType word() { return new StringArgumentType(false); }
    public static StringArgumentType greedyString() { return new StringArgumentType(true); }
    public static String getString(CommandContext<?> context, String name) { return context.getArgument(name, String.class); }

    public String parse(String token) throws CommandSyntaxException {
        if (!greedy && !token.matches("[0-9A-Za-z_+.-]+")) throw new CommandSyntaxException("Expected a word, found '" + token + "'");
        return token;
    }
}
