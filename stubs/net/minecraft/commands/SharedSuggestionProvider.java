// Stand-in for Minecraft's SharedSuggestionProvider
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.*;
import java.util.concurrent.*;

public interface SharedSuggestionProvider {
    static CompletableFuture<Suggestions> m_82970_(Iterable<String> candidates, SuggestionsBuilder builder) {
        // Case-sensitive prefix only; Minecraft ignores case.
        candidates.forEach(candidate -> { if (candidate.startsWith(builder.getRemaining())) builder.suggest(candidate); });
        return builder.buildFuture();
    }
}
