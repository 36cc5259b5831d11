// Stand-in for Brigadier's CommandNode: a node of the command tree.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
  public final String name;
  public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
  public Command<S> command;
  public Predicate<S> requirement;
  protected CommandNode(String name) { this.name = name; }
  public boolean canUse(S source) { return requirement == null || requirement.test(source); }
  public void addChild(CommandNode<S> node) {
    CommandNode<S> old = children.putIfAbsent(node.name, node);
    if (old == null) return;
    // Keeps an existing command, whereas Brigadier replaces it whenever the added node has one.
    if (old.command == null) old.command = node.command;
    if (old.requirement == null) old.requirement = node.requirement;
    for (CommandNode<S> c : node.children.values()) old.addChild(c);
  }
}
