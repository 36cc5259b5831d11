// Stand-in for Brigadier's ArgumentCommandNode: a command tree node parsing a typed argument.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.suggestion.SuggestionProvider;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
  public final ArgumentType<T> type;
  public final SuggestionProvider<S> suggestions;
  public ArgumentCommandNode(String name, ArgumentType<T> type, SuggestionProvider<S> suggestions) {
    super(name);
    this.type = type;
    this.suggestions = suggestions;
  }
}
