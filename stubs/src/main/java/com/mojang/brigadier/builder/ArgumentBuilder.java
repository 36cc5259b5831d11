// Stand-in for Brigadier's ArgumentBuilder: fluent builder of command tree nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
  private final List<ArgumentBuilder<S, ?>> args = new ArrayList<>();
  private Command<S> command;
  private Predicate<S> requirement;
  /**
   * This stub builds children only in build(); Brigadier's then() builds each child at once.
   */
  public T then(ArgumentBuilder<S, ?> argument) { args.add(argument); return getThis(); }
  public T executes(Command<S> command) { this.command = command; return getThis(); }
  public T requires(Predicate<S> requirement) { this.requirement = requirement; return getThis(); }
  protected abstract T getThis();
  public abstract CommandNode<S> build();
  protected <N extends CommandNode<S>> N fill(N n) {
    n.command = command;
    n.requirement = requirement;
    for (ArgumentBuilder<S, ?> a : args) n.addChild(a.build());
    return n;
  }
}
