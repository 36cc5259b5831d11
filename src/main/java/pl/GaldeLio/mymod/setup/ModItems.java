/*
 * Declares ten items under namespace "galdelio": eight come from their own item classes'
 * no-argument constructors, while darkness_shard and darkness_ingot are plain Item instances with
 * unmodified properties. Each supplier runs only when ITEMS fires registration, so get() on these
 * fields, as ModCreativeModeTabs calls it, works only afterwards.
 */
package pl.GaldeLio.mymod.setup;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pl.GaldeLio.mymod.item.DarkSword;
import pl.GaldeLio.mymod.item.FireGemstoneItem;
import pl.GaldeLio.mymod.item.ObsidianStick;
import pl.GaldeLio.mymod.item.ShadowRingItem;
import pl.GaldeLio.mymod.item.SharpnessGemstoneItem;
import pl.GaldeLio.mymod.item.SpeedGemstoneItem;
import pl.GaldeLio.mymod.item.ThrownDaggerItem;
import pl.GaldeLio.mymod.item.WitherWand;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "galdelio");

    /**
     * Each register name becomes the item id, e.g. "dark_sword" becomes "galdelio:dark_sword";
     * renaming one breaks recipes, models and saved worlds that refer to the old id.
     */
    public static final RegistryObject<Item> DARK_SWORD = ITEMS.register("dark_sword", DarkSword::new);
    public static final RegistryObject<Item> SHARPNESS_GEMSTONE = ITEMS.register("sharpness_gemstone", SharpnessGemstoneItem::new);
    public static final RegistryObject<Item> FIRE_GEMSTONE = ITEMS.register("fire_gemstone", FireGemstoneItem::new);
    public static final RegistryObject<Item> SPEED_GEMSTONE = ITEMS.register("speed_gemstone", SpeedGemstoneItem::new);
    public static final RegistryObject<Item> OBSIDIAN_STICK = ITEMS.register("obsidian_stick", ObsidianStick::new);

    public static final RegistryObject<Item> DARKNESS_SHARD = ITEMS.register("darkness_shard", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> DARKNESS_INGOT = ITEMS.register("darkness_ingot", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> WITHER_WAND = ITEMS.register("wither_wand", WitherWand::new);
    public static final RegistryObject<Item> THROWN_DAGGER = ITEMS.register("thrown_dagger", ThrownDaggerItem::new);
    public static final RegistryObject<Item> SHADOW_RING = ITEMS.register("shadow_ring", ShadowRingItem::new);
}
