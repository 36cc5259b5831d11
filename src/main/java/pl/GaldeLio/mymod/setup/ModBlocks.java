/*
 * Declares the mod's three blocks in a deferred register and, through registerBlock, queues a
 * block item under the same name in ModItems.ITEMS.
 */
package pl.GaldeLio.mymod.setup;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.block.GemstoneAnvilBlock;

/**
 * Each block is registered together with a block item of the same id in ModItems.ITEMS.
 */
public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "galdelio");

    /**
     * The anvil uses its own block class; the two darkness blocks are plain blocks that differ
     * only in the numbers passed to the properties chain.
     */
    public static final RegistryObject<Block> GEMSTONE_ANVIL = registerBlock("gemstone_anvil", GemstoneAnvilBlock::new);
    public static final RegistryObject<Block> DARKNESS_ORE = registerBlock("darkness_ore",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(3.0F, 3.0F).m_60999_()));
    public static final RegistryObject<Block> DARKNESS_BLOCK = registerBlock("darkness_block",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60913_(5.0F, 6.0F).m_60999_()));

    private static RegistryObject<Block> registerBlock(String name, Supplier<Block> block) {
        RegistryObject<Block> registered = BLOCKS.register(name, block);
        // registered.get() runs only inside the item supplier, at item registration, which Forge
        // performs after blocks; resolving it earlier would find no block yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
