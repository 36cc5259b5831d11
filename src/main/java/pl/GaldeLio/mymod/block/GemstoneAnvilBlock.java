/*
 * Defines a block with a fixed three-part shape that owns a GemstoneAnvilBlockEntity. Using the
 * block on the server opens a menu through Forge's NetworkHooks, and GemstoneAnvilMenuProvider
 * builds an RfMenu from a buffer that holds the block position. In m_6810_, unless state passes
 * m_60713_ for the new state's block, the entity's drops() runs first; then, outside the client
 * branch, one stack of the block itself goes to m_49840_. The same combined shape answers all
 * three shape queries.
 */
package pl.GaldeLio.mymod.block;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import pl.GaldeLio.mymod.blockentity.GemstoneAnvilBlockEntity;
import pl.GaldeLio.mymod.menu.RfMenu;

public class GemstoneAnvilBlock extends BaseEntityBlock {
    /**
     * The y arguments of BASE, STEM and TOP run 0–3, 3–14 and 14–18, so each piece starts where
     * the one below ends. TOP's x and z span 1–15, which is wider than BASE's 3–13 and STEM's
     * 6–10.
     */
    private static final VoxelShape BASE = Block.m_49796_(3, 0, 3, 13, 3, 13);
    private static final VoxelShape STEM = Block.m_49796_(6, 3, 6, 10, 14, 10);
    private static final VoxelShape TOP = Block.m_49796_(1, 14, 1, 15, 18, 15);
    /**
     * The three pieces are joined with nested m_83110_ calls and built once, so every shape method
     * below returns this same shared instance.
     */
    private static final VoxelShape FULL_SHAPE = Shapes.m_83110_(BASE, Shapes.m_83110_(STEM, TOP));

    public GemstoneAnvilBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_284180_(MapColor.f_283927_)
                .m_60913_(35.0F, 1200.0F)
                .m_60918_(SoundType.f_56742_)
                .m_278166_(PushReaction.BLOCK)
                .m_60955_()
                .m_60999_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState blockState) {
        return new GemstoneAnvilBlockEntity(pos, blockState);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // The entity is read from level at pos before super.m_6810_ runs, which is why drops()
        // comes first in this method.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof GemstoneAnvilBlockEntity anvilEntity) {
                // drops() itself returns early on the client side, and it records the call in its
                // hasDropped flag.
                anvilEntity.drops();
            }

            // The block's own item is added here as a new single-item stack, only in the
            // non-client branch and separately from whatever drops() ejects.
            if (!level.f_46443_) {
                m_49840_(level, pos, new ItemStack(this));
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                   InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof GemstoneAnvilBlockEntity) {
                // The cast expects the server-side player to be a ServerPlayer. Forge writes the
                // final pos argument into the data sent to the client, while the server-side menu
                // gets pos from the buffer that GemstoneAnvilMenuProvider fills.
                NetworkHooks.openScreen((ServerPlayer) player,
                        new GemstoneAnvilMenuProvider(level, pos),
                        pos);
            }
        }
        // The menu is opened only from the server branch, and each side returns the m_19078_
        // result for its own f_46443_ value.
        return InteractionResult.m_19078_(level.f_46443_);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return FULL_SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return FULL_SHAPE;
    }

    @Override
    public VoxelShape m_6079_(BlockState state, BlockGetter world, BlockPos pos) {
        return FULL_SHAPE;
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public boolean m_180643_(BlockState state, BlockGetter world, BlockPos pos) {
        return false;
    }

    /**
     * A new provider is made for each opening. The title comes from the fixed translation key, and
     * each m_7208_ call builds a new RfMenu.
     */
    private static class GemstoneAnvilMenuProvider implements MenuProvider {
        private final Level level;
        private final BlockPos pos;

        public GemstoneAnvilMenuProvider(Level level, BlockPos pos) {
            this.level = level;
            this.pos = pos;
        }

        @Override
        public Component m_5446_() {
            return Component.m_237115_("container.galdelio.gemstone_anvil");
        }

        @Override
        public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
            // A fresh unpooled buffer holds only the position, so the server-side RfMenu receives
            // pos as its only content, like the data that openScreen sends with pos.
            FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
            buf.m_130064_(pos);
            return new RfMenu(containerId, playerInventory, buf);
        }
    }
}
