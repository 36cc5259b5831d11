// Stand-in for Brigadier's SuggestionsBuilder: collects completions matching the typed partial text.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.CompletableFuture;

public class SuggestionsBuilder {
  private final String input;
  private final List<String> list = new ArrayList<>();
  public SuggestionsBuilder(String input) { this.input = input; }
  /**
   * Unlike this stub, Brigadier's suggest applies no prefix filter.
   */
  public SuggestionsBuilder suggest(String text) { if (text.startsWith(input)) list.add(text); return this; }
  public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(new Suggestions(list)); }
}
