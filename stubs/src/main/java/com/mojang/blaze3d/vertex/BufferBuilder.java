// Stand-in for Blaze3D's BufferBuilder: records each vertex as x, y, z, u, v.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class BufferBuilder implements VertexConsumer {
    public final List<float[]> vertices = new ArrayList<>();
    private final float[] current = new float[5];

    @Override
    public VertexConsumer vertex(float x, float y, float z) { current[0] = x; current[1] = y; current[2] = z; return this; }

    /**
     * This stub ignores color, overlay, light and normal; Minecraft's BufferBuilder writes them
     * into the vertex data.
     */
    @Override
    public VertexConsumer m_85950_(float r, float g, float b, float a) { return this; }

    @Override
    public VertexConsumer m_7421_(float u, float v) { current[3] = u; current[4] = v; return this; }

    @Override
    public VertexConsumer m_86008_(int overlay) { return this; }

    @Override
    public VertexConsumer m_85969_(int light) { return this; }

    @Override
    public VertexConsumer normal(float x, float y, float z) { return this; }

    @Override
    public void m_5752_() { vertices.add(current.clone()); }
}
