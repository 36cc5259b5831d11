// Stand-in for Blaze3D's Window: the GUI-scaled screen size.
package com.mojang.blaze3d.platform;

public class Window {
    public int width = 427, height = 240;

    public int m_85445_() { return width; }
}
