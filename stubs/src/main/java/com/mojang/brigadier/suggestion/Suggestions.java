// Stand-in for Brigadier's com.mojang.brigadier.suggestion.Suggestions: a plain replacement, not the real class.
package com.mojang.brigadier.suggestion;

import java.util.List;

public record Suggestions(List<String> texts) {
}
