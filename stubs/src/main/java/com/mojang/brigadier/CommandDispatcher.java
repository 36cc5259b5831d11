// Stand-in for Brigadier's CommandDispatcher: parses and runs registered command trees.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
  private final CommandNode<S> root = new LiteralCommandNode<>("");
  public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
    LiteralCommandNode<S> n = command.build();
    root.addChild(n);
    return n;
  }
  private CommandNode<S> walk(String in, S s, Map<String, Object> args) throws CommandSyntaxException {
    CommandNode<S> n = root;
    if (!in.isEmpty()) next: for (String t : in.split(" ")) {
      CommandNode<S> l = n.children.get(t);
      if (l instanceof LiteralCommandNode && l.canUse(s)) { n = l; continue; }
      for (CommandNode<S> c : n.children.values())
        if (c instanceof ArgumentCommandNode<S, ?> a && c.canUse(s)) { args.put(c.name, a.type.parse(t)); n = c; continue next; }
      throw new CommandSyntaxException("Unknown command at '" + t + "'");
    }
    return n;
  }
  public int execute(String input, S source) throws CommandSyntaxException {
    Map<String, Object> args = new HashMap<>();
    CommandNode<S> n = walk(input, source, args);
    if (n.command == null) throw new CommandSyntaxException("Unknown or incomplete command");
    return n.command.run(new CommandContext<>(source, args));
  }
  /**
   * Brigadier's CommandDispatcher has no such method; it gives completions through
   * getCompletionSuggestions.
   */
  public List<String> getCompletionTexts(String input, S source) {
    int k = input.lastIndexOf(' ');
    String p = input.substring(k + 1);
    List<String> r = new ArrayList<>();
    Map<String, Object> args = new HashMap<>();
    try {
      CommandNode<S> n = walk(input.substring(0, Math.max(k, 0)), source, args);
      for (CommandNode<S> c : n.children.values()) {
        if (!c.canUse(source)) continue;
        if (!(c instanceof ArgumentCommandNode<S, ?> a)) { if (c.name.startsWith(p)) r.add(c.name); }
        else if (a.suggestions != null) r.addAll(a.suggestions.getSuggestions(new CommandContext<>(source, args), new SuggestionsBuilder(p)).join().getList());
      }
    } catch (CommandSyntaxException e) { return List.of(); }
    return r;
  }
}
