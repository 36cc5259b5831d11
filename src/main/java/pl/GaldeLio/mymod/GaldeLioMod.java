/*
 * Wires the mod into Forge at load time. The constructor attaches each deferred register to the
 * mod event bus, so their entries are created when the registry events fire. Static handlers on
 * the game bus add the debug commands and drive GlowManager once per server tick. The nested
 * CommonSetup and ClientSetup classes listen on the mod bus for setup work and, on the client
 * only, for entity renderer registration.
 */
package pl.GaldeLio.mymod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pl.GaldeLio.mymod.client.render.DaggerProjectileRenderer;
import pl.GaldeLio.mymod.loot.ModLootModifiers;
import pl.GaldeLio.mymod.network.NetworkHandler;
import pl.GaldeLio.mymod.recipe.ModRecipeSerializers;
import pl.GaldeLio.mymod.setup.ModBlockEntities;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModCreativeModeTabs;
import pl.GaldeLio.mymod.setup.ModEffects;
import pl.GaldeLio.mymod.setup.ModEntityTypes;
import pl.GaldeLio.mymod.setup.ModItems;
import pl.GaldeLio.mymod.setup.ModMenuTypes;
import pl.GaldeLio.mymod.setup.ModSounds;
import pl.GaldeLio.mymod.util.CuriosIntegrationDebug;
import pl.GaldeLio.mymod.util.DebugCommands;
import pl.GaldeLio.mymod.util.GlowManager;

@Mod("galdelio")
@Mod.EventBusSubscriber(modid = "galdelio")
public class GaldeLioMod {
    public GaldeLioMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(bus);
        // Reading ModBlocks.BLOCKS loads ModBlocks, whose static fields also queue block items
        // into ModItems.ITEMS; this happens here, before the registry events fire, so those items
        // are still collected.
        ModBlocks.BLOCKS.register(bus);
        ModBlockEntities.BLOCK_ENTITIES.register(bus);
        ModMenuTypes.MENUS.register(bus);
        ModEntityTypes.ENTITY_TYPES.register(bus);
        ModEffects.MOB_EFFECTS.register(bus);
        ModSounds.SOUND_EVENTS.register(bus);
        ModRecipeSerializers.SERIALIZERS.register(bus);
        ModLootModifiers.REGISTER.register(bus);
        ModCreativeModeTabs.register(bus);
    }

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        DebugCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Server tick events fire in a START and an END phase; checking END makes GlowManager.tick
        // run once per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) GlowManager.tick(event.getServer());
    }

    @Mod.EventBusSubscriber(modid = "galdelio", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonSetup {
        @SubscribeEvent
        public static void onCommonSetup(FMLCommonSetupEvent event) {
            // Network registration is queued to run on the main thread after the parallel setup
            // stage, while the Curios status log runs at once.
            event.enqueueWork(NetworkHandler::register);
            CuriosIntegrationDebug.logCuriosStatus();
        }
    }

    /**
     * Restricting this subscriber to the client keeps the renderer class from being loaded on a
     * dedicated server.
     */
    @Mod.EventBusSubscriber(modid = "galdelio", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientSetup {
        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntityTypes.DAGGER_PROJECTILE.get(), DaggerProjectileRenderer::new);
        }
    }
}
