/*
 * Registers the block entity type "galdelio:gemstone_anvil", pairing GemstoneAnvilBlockEntity's
 * constructor with the block ModBlocks.GEMSTONE_ANVIL.
 */
package pl.GaldeLio.mymod.setup;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.blockentity.GemstoneAnvilBlockEntity;

/**
 * The builder supplier runs only when BLOCK_ENTITIES fires registration, so
 * ModBlocks.GEMSTONE_ANVIL must be registered by then and BLOCK_ENTITIES attached to the mod event
 * bus.
 */
public class ModBlockEntities {
    // Deferred Register dla BlockEntityType
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "galdelio");

    // Rejestracja GEMSTONE_ANVIL jako BlockEntityType
    public static final RegistryObject<BlockEntityType<GemstoneAnvilBlockEntity>> GEMSTONE_ANVIL =
            BLOCK_ENTITIES.register("gemstone_anvil",
                    () -> BlockEntityType.Builder.m_155273_(GemstoneAnvilBlockEntity::new,
                            ModBlocks.GEMSTONE_ANVIL.get()).m_58966_(null));

}
