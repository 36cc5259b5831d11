// Stand-in for Minecraft's GuiGraphics: records each draw call as a line of text.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws nothing; each call appends a text line to drawn, and blit drops u, v and the texture size.
 */
public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add("blit " + texture + " " + x + "," + y + " " + width + "x" + height);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return m_280056_(font, text.getString(), x, y, color, shadow); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add("text " + text + " " + x + "," + y + " #" + Integer.toHexString(color));
        return x + font.m_92895_(text);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        drawn.add("fill " + x1 + "," + y1 + " " + x2 + "," + y2 + " #" + Integer.toHexString(color));
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        StringBuilder sb = new StringBuilder("tooltip " + x + "," + y);
        for (Component line : lines) {
            TextColor color = line.m_7383_().m_131135_();
            sb.append(" [").append(line.getString()).append(color == null ? "" : " #" + Integer.toHexString(color.value())).append("]");
        }
        drawn.add(sb.toString());
    }
}
