// Stand-in for Brigadier's ArgumentType
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.*;

public interface ArgumentType<T> {
    /**
     * Brigadier parses from a StringReader, not from a ready token.
     */
    T parse(String token) throws CommandSyntaxException;
    default boolean greedy() { return false; }
}
