/*
 * Registers one creative-mode tab, "galdelio:darkness_pack_tab", built from a Dark Sword stack, a
 * translatable title key and a list of ten items followed by three blocks. The builder lambdas run
 * only when the tab is built or its contents are filled, so every ModItems and ModBlocks entry
 * they read must be registered first. register() attaches the deferred register to the given event
 * bus.
 */
package pl.GaldeLio.mymod.setup;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "galdelio");

    /**
     * Each listed entry calls get() on its RegistryObject, so adding an item here that is not
     * registered makes building the tab contents fail.
     */
    public static final RegistryObject<CreativeModeTab> DARKNESS_PACK_TAB = CREATIVE_MODE_TABS.register(
            "darkness_pack_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.DARK_SWORD.get())) // Ikona zakładki
                    .m_257941_(Component.m_237115_("creativetab.galdelio.darkness_pack_tab"))
                    .m_257501_((parameters, output) -> {
                        // Przedmioty, które mają się znaleźć w zakładce
                        output.m_246326_(ModItems.DARK_SWORD.get());
                        output.m_246326_(ModItems.SHARPNESS_GEMSTONE.get());
                        output.m_246326_(ModItems.FIRE_GEMSTONE.get());
                        output.m_246326_(ModItems.SPEED_GEMSTONE.get()); // Dodajemy Speed Gemstone
                        output.m_246326_(ModItems.OBSIDIAN_STICK.get()); // Dodajemy Obsidian Stick
                        output.m_246326_(ModItems.DARKNESS_SHARD.get());
                        output.m_246326_(ModItems.DARKNESS_INGOT.get());
                        output.m_246326_(ModItems.WITHER_WAND.get());
                        output.m_246326_(ModItems.THROWN_DAGGER.get());
                        output.m_246326_(ModItems.SHADOW_RING.get());

                        // Bloki
                        output.m_246326_(ModBlocks.GEMSTONE_ANVIL.get());
                        output.m_246326_(ModBlocks.DARKNESS_ORE.get());
                        output.m_246326_(ModBlocks.DARKNESS_BLOCK.get());
                    })
                    .m_257652_()
    );

    /**
     * Without this call the tab is never registered and DARKNESS_PACK_TAB.get() fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
