// Stand-in for Minecraft's TextureAtlasSprite: a named cell of an atlas.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final int index;

    TextureAtlasSprite(int index) { this.index = index; }

    public float m_118409_() { return index % 16 / 16f; }

    public float m_118410_() { return m_118409_() + 1 / 16f; }

    public float m_118411_() { return index / 16 / 16f; }

    public float m_118412_() { return m_118411_() + 1 / 16f; }
}
