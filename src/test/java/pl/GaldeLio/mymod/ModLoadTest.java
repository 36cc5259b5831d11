/*
 * Starts a single-player game and checks that loading the mod filled its registries, both network
 * channels, the command tree and the dagger renderer.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.client.ClientOverlayState;
import pl.GaldeLio.mymod.client.render.DaggerProjectileRenderer;
import pl.GaldeLio.mymod.network.DebugOverlaySyncPacket;
import pl.GaldeLio.mymod.network.MenuStateUpdateMessage;
import pl.GaldeLio.mymod.network.ModNetwork;
import pl.GaldeLio.mymod.network.NetworkHandler;
import pl.GaldeLio.mymod.setup.ModEntityTypes;

class ModLoadTest {
    /**
     * Counts the registry's entries whose key namespace is "galdelio", so vanilla entries are
     * ignored.
     */
    private static long own(Registry<?> registry) {
        return registry.values().stream().filter(v -> ((Registry<Object>) registry).getKey(v).namespace().equals("galdelio")).count();
    }

    @Test
    void loadingTheModFillsEveryRegisterChannelCommandAndRenderer() {
        ServerPlayer player = MinecraftServer.startSingleplayer();
        assertEquals(13, own(BuiltInRegistries.f_257033_));
        // Three blocks match the three that ModBlocks declares.
        assertEquals(3, own(BuiltInRegistries.BLOCK));
        for (Registry<?> r : new Registry<?>[] {BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.ENTITY_TYPE,
                BuiltInRegistries.MOB_EFFECT, BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.CREATIVE_MODE_TAB, ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS}) {
            // Each of these seven registries holds exactly one galdelio entry; the registry key is
            // the failure message, so a mismatch names its registry.
            assertEquals(1, own(r), r.key().toString());
        }
        assertEquals(2, own(BuiltInRegistries.SOUND_EVENT));

        // A packet on NetworkHandler's channel reaches the client handler, which turns the overlay
        // flag on; the ModNetwork message only has to be delivered without error.
        NetworkHandler.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new DebugOverlaySyncPacket(true));
        assertTrue(ClientOverlayState.isEnabled());
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), new MenuStateUpdateMessage(0, "title", "x"));

        // Completing "gal" must offer "galdelio", showing the command root was registered.
        assertTrue(player.m_20194_().getCommands().getDispatcher().getCompletionTexts("gal", player.commandSource(c -> {})).contains("galdelio"));
        assertInstanceOf(DaggerProjectileRenderer.class,
                Minecraft.m_91087_().getEntityRenderDispatcher().getRenderer(ModEntityTypes.DAGGER_PROJECTILE.get().create(player.m_9236_())));
    }
}
