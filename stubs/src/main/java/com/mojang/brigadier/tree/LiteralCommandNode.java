// Stand-in for Brigadier's LiteralCommandNode: a command tree node matching a fixed word.
package com.mojang.brigadier.tree;

public class LiteralCommandNode<S> extends CommandNode<S> {
  public LiteralCommandNode(String name) { super(name); }
}
