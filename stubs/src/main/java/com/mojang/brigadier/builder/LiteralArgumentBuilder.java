// Stand-in for Brigadier's LiteralArgumentBuilder: builds fixed-word command nodes.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.LiteralCommandNode;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
  private final String name;
  private LiteralArgumentBuilder(String name) { this.name = name; }
  public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }
  protected LiteralArgumentBuilder<S> getThis() { return this; }
  public LiteralCommandNode<S> build() { return fill(new LiteralCommandNode<>(name)); }
}
