// Stand-in for Minecraft's Style: a text colour and boldness.
package net.minecraft.network.chat;

public class Style {
    TextColor color;
    boolean bold;

    public TextColor m_131135_() { return color; }
}
