// Stand-in for Minecraft's BlockState: a block placed in the world (blocks here have one state).
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block block) {
    public Block m_60734_() { return block; }

    public boolean m_60713_(Block other) { return block == other; }
}
