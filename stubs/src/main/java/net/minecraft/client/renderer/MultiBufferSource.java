// Stand-in for Minecraft's MultiBufferSource: one recording buffer per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        /**
         * Each render type gets its own lasting builder, while Minecraft's shares one and ends
         * batches.
         */
        @Override
        public VertexConsumer m_6299_(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder()); }
    }
}
