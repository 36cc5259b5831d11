// Stand-in for Forge's Capability token.
package net.minecraftforge.common.capabilities;

public class Capability<T> {}
