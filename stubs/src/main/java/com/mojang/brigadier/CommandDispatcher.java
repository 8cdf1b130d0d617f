// Stand-in for brigadier (not the real library).
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();


    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = walk(root, new StringReader(input), source, new HashMap<>());
        return context.getCommand().run(context);
    }

    // Word by word down the tree (a failing branch is backed out of); reports the error that got furthest.
    private CommandContext<S> walk(CommandNode<S> node, StringReader r, S source, Map<String, Object> args) throws CommandSyntaxException {
        int start = r.getCursor();
        String in = r.getString(), msg = node == root ? "Unknown command" : r.canRead() ? "Incorrect argument for command" : "Incomplete command";
        if (!r.canRead() && node.getCommand() != null) return new CommandContext<>(source, args, node.getCommand());
        CommandSyntaxException err = null;
        // Takes the first child, in getChildren order, whose branch parses through to a command;
        // real brigadier parses every relevant child and keeps the best result.
        for (CommandNode<S> child : node.getChildren()) {
            Map<String, Object> a = new HashMap<>(args);
            r.setCursor(start);
            try {
                if (!r.canRead() || !child.canUse(source) || !child.parse(r, a)) continue;
                if (r.canRead() && r.peek() != ' ') throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", in, r.getCursor());
                r.setCursor(Math.min(r.getCursor() + 1, in.length()));
                return walk(child, r, source, a);
            } catch (CommandSyntaxException e) {
                if (err == null || e.getCursor() > err.getCursor()) err = e;
            }
        }
        throw err != null ? err : new CommandSyntaxException(msg, in, start);
    }
}
