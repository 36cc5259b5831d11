// Stand-in for Brigadier's CommandSyntaxException: a command parse or usage error.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
  public CommandSyntaxException(String message) { super(message); }
}
