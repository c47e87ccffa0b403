// Stand-in for Brigadier's com.mojang.brigadier.context.CommandContext: a plain replacement, not the real class.
package com.mojang.brigadier.context;

import java.util.Map;

public class CommandContext<S> {
    private final S source;
    private final Map<String, String> arguments;

    public CommandContext(S source, Map<String, String> arguments) {
        this.source = source;
        this.arguments = arguments;
    }

    public S getSource() {
        return source;
    }

    /**
     * A missing name gives null here; Brigadier throws.
     */
    public String getArgument(String name) {
        return arguments.get(name);
    }
}
