// Stand-in for Minecraft's BlockBehaviour: the block hooks the game calls, with their plain defaults.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    /**
     * The properties are ignored, so every block built from this stub behaves alike.
     */
    protected BlockBehaviour(Properties properties) {}

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (this instanceof EntityBlock && !state.m_60713_(newState.m_60734_())) level.removeBlockEntity(pos);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return Shapes.block(); }

    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) { return m_5940_(state, level, pos, context); }

    public VoxelShape m_6079_(BlockState state, BlockGetter level, BlockPos pos) { return m_5940_(state, level, pos, null); }

    public boolean m_7420_(BlockState state, BlockGetter level, BlockPos pos) { return false; }

    public boolean m_180643_(BlockState state, BlockGetter level, BlockPos pos) { return true; }

    /**
     * Each setter here ignores its argument and returns the same object, while Minecraft's
     * Properties keep these settings.
     */
    public static class Properties {
        public static Properties m_284310_() { return new Properties(); }

        public Properties m_284180_(MapColor color) { return this; }

        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; }

        public Properties m_60918_(SoundType sound) { return this; }

        public Properties m_278166_(PushReaction reaction) { return this; }

        public Properties m_60955_() { return this; }

        public Properties m_60999_() { return this; }
    }
}
