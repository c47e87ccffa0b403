// Stand-in for Brigadier's com.mojang.brigadier.suggestion.SuggestionProvider: a plain replacement, not the real class.
package com.mojang.brigadier.suggestion;

import java.util.concurrent.CompletableFuture;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface SuggestionProvider<S> {
    CompletableFuture<Suggestions> getSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException;
}
