// Stand-in for Minecraft's built-in registries, in the order the loader fills them.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Nothing here freezes these registries, so entries can be added at any time.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registry.key("block"));
    public static final Registry<Item> f_257033_ = new Registry<>(Registry.key("item"));
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registry.key("block_entity_type"));
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registry.key("menu"));
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>(Registry.key("entity_type"));
    public static final Registry<MobEffect> MOB_EFFECT = new Registry<>(Registry.key("mob_effect"));
    public static final Registry<SoundEvent> SOUND_EVENT = new Registry<>(Registry.key("sound_event"));
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registry.key("recipe_serializer"));
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);
}
