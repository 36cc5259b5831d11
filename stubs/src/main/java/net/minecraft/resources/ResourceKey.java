// Stand-in for Minecraft's ResourceKey: an id inside a named registry.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation registry, ResourceLocation location) {
    public ResourceLocation m_135782_() { return location; }
}
