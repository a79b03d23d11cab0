// Stand-in for Brigadier's CommandDispatcher: walks a space-separated command line down the node tree and runs it.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, s -> true, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public CommandNode<S> getRoot() {
        return root;
    }

    /**
     * A literal child matches its word first; otherwise an argument child parses it. Nodes whose
     * requirement the source fails are not there for it.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        String line = input.trim();
        if (line.isEmpty()) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        // Each argument here is one space-free word, unlike Brigadier, whose argument types read
        // from a string reader and may take quoted or several words.
        for (String word : line.split(" +")) {
            CommandNode<S> next = node.getChild(word);
            if (next != null && (next.getType() != null || !next.canUse(source))) {
                next = null;
            }
            CommandSyntaxException parseError = null;
            for (CommandNode<S> child : node.getChildren()) {
                if (next != null) {
                    break;
                }
                if (child.getType() != null && child.canUse(source)) {
                    try {
                        arguments.put(child.getName(), child.getType().parse(word));
                        next = child;
                    } catch (CommandSyntaxException e) {
                        parseError = e;
                    }
                }
            }
            if (next == null) {
                if (parseError != null) {
                    throw parseError;
                }
                throw new CommandSyntaxException(node == root ? "Unknown or incomplete command" : "Incorrect argument for command at '" + word + "'");
            }
            node = next;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
