// Stand-in for Minecraft's ChatFormatting: text colours and styles.
package net.minecraft;

public enum ChatFormatting {
    DARK_GREEN(0x00AA00), GOLD(0xFFAA00), BLUE(0x5555FF), GREEN(0x55FF55), AQUA(0x55FFFF), RED(0xFF5555), BOLD(null);

    private final Integer color;

    ChatFormatting(Integer color) { this.color = color; }

    public Integer m_126665_() { return color; }
}
