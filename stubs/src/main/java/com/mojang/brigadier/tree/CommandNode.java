// Stand-in for brigadier (not the real library).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private Command<S> command;
    private Predicate<S> requirement;

    protected CommandNode(String name, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.command = command;
        this.requirement = requirement;
    }

    // Reads this node's word (an argument's value into args); false if it is not this literal.
    public boolean parse(StringReader reader, Map<String, Object> args) throws CommandSyntaxException { return reader.readUnquotedString().equals(name); }

    public String getName() { return name; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement == null || requirement.test(source); }

    // Literals first.
    public Collection<CommandNode<S>> getChildren() {
        List<CommandNode<S>> list = new ArrayList<>(children.values());
        list.sort(Comparator.comparing(c -> !(c instanceof LiteralCommandNode)));
        return list;
    }

    // Same name: merged into the old child (command/requirement if set, children).
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.putIfAbsent(node.name, node);
        if (old == null) return;
        if (node.command != null) old.command = node.command;
        if (node.requirement != null) old.requirement = node.requirement;
        node.children.values().forEach(old::addChild);
    }
}
