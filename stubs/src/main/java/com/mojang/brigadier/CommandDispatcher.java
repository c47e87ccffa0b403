// Stand-in for Brigadier's com.mojang.brigadier.CommandDispatcher: a plain replacement, not the real class.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Brigadier returns the node it builds into its root tree; this stub returns a new empty node,
     * detached from the registered command.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
        return new LiteralCommandNode<>();
    }

    // Walks the typed words through the tree (hiding nodes whose requirement fails) and runs the last
    // node's command.
    public int execute(String input, S source) throws CommandSyntaxException {
        List<ArgumentBuilder<S, ?>> level = roots;
        ArgumentBuilder<S, ?> node = null;
        Map<String, String> arguments = new HashMap<>();
        // Splitting on whitespace breaks quoted or greedy arguments that contain spaces apart,
        // unlike Brigadier's reader.
        for (String word : input.trim().split("\\s+")) {
            node = find(level, word, source);
            if (node == null) {
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input + "<--[HERE]");
            }
            if (node instanceof RequiredArgumentBuilder) {
                // Argument values stay raw strings, where Brigadier parses them with the
                // argument's type.
                arguments.put(node.name(), word);
            }
            level = node.children;
        }
        if (node == null || node.command == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input + "<--[HERE]");
        }
        return node.command.run(new CommandContext<>(source, arguments));
    }

    public List<String> suggest(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ", -1);
        List<ArgumentBuilder<S, ?>> level = roots;
        Map<String, String> arguments = new HashMap<>();
        for (int index = 0; index < words.length - 1; index++) {
            ArgumentBuilder<S, ?> node = find(level, words[index], source);
            if (node == null) {
                return List.of();
            }
            arguments.put(node.name(), words[index]);
            level = node.children;
        }
        String partial = words[words.length - 1];
        List<String> result = new ArrayList<>();
        for (ArgumentBuilder<S, ?> child : level) {
            if (!child.requirement.test(source)) {
                continue;
            }
            if (child instanceof RequiredArgumentBuilder<?, ?> argument && argument.suggestionsProvider != null) {
                SuggestionsBuilder builder = new SuggestionsBuilder();
                ((RequiredArgumentBuilder<S, ?>) argument).suggestionsProvider.getSuggestions(new CommandContext<>(source, arguments), builder);
                builder.buildFuture().join().texts().stream().filter(text -> text.startsWith(partial)).forEach(result::add);
            } else if (child instanceof LiteralArgumentBuilder && child.name().startsWith(partial)) {
                result.add(child.name());
            }
        }
        return result;
    }

    private ArgumentBuilder<S, ?> find(List<ArgumentBuilder<S, ?>> level, String word, S source) {
        for (ArgumentBuilder<S, ?> child : level) {
            if (child.requirement.test(source) && child.matches(word)) {
                return child;
            }
        }
        return null;
    }
}
