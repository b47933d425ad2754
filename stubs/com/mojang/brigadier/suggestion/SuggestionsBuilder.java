// Stand-in for Brigadier's SuggestionsBuilder
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
    private final String remaining;
    private final List<String> list = new ArrayList<>();

    public SuggestionsBuilder(String remaining) { this.remaining = remaining; }

    public String getRemaining() { return remaining; }
    /**
     * Keeps text equal to what was typed; Brigadier's builder drops such a suggestion.
     */
    public SuggestionsBuilder suggest(String text) { list.add(text); return this; }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(list)); }
}
