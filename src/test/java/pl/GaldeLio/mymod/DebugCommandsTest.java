/*
 * Tests the debug commands and the saved debug setting: the overlay switch and who may use it, the
 * flag sent to the client at join, the glowing ore markers and their expiry, and the setting
 * surviving a reload of the overworld's saved data. Each test starts a fresh game and keeps its
 * player, level and server.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.decoration.ArmorStand;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.client.ClientOverlayState;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.util.DebugSettings;

class DebugCommandsTest {
    private ServerPlayer player;
    private ServerLevel level;
    private MinecraftServer server;

    @BeforeEach
    void start() {
        player = TestGame.start();
        level = player.m_284548_();
        server = player.m_20194_();
    }

    /**
     * Looks up the saved per-player flag in the player's persistent data through the "galdelio"
     * and "overlayEnabled" keys.
     */
    private boolean savedSetting() { return player.getPersistentData().m_128469_("galdelio").m_128471_("overlayEnabled"); }

    @Test
    void overlayCommandSetsThePlayerSettingAndTheClientOverlay() {
        assertEquals(List.of("Debug overlay is now ENABLED"), TestGame.run(player, "galdelio debug overlay on"));
        assertTrue(savedSetting());
        assertTrue(ClientOverlayState.isEnabled());
        assertEquals(List.of("Debug overlay is now DISABLED"), TestGame.run(player, "galdelio debug overlay off"));
        assertFalse(savedSetting() || ClientOverlayState.isEnabled());
        // With no argument, and with an unknown word such as "maybe", the command toggles, so the
        // state goes on, off, on across these three calls.
        TestGame.run(player, "galdelio debug overlay toggle");
        assertTrue(savedSetting() && ClientOverlayState.isEnabled());
        TestGame.run(player, "galdelio debug overlay");
        assertFalse(savedSetting() || ClientOverlayState.isEnabled());
        TestGame.run(player, "galdelio debug overlay maybe");
        assertTrue(savedSetting() && ClientOverlayState.isEnabled());
        // Tab completion offers only the three literal words, even though other words are
        // accepted.
        assertEquals(List.of("on", "off", "toggle"), server.getCommands().getDispatcher().getCompletionTexts("galdelio debug overlay ", player.commandSource(c -> {})));
    }

    @Test
    void overlayCommandRefusesTheConsoleAndPlayersBelowLevelTwo() {
        List<String> out = new ArrayList<>();
        // A source with no player entity is refused even at permission level 4, and a player at
        // level 1 gets no confirmation and no saved change.
        server.getCommands().performCommand(new CommandSourceStack(server, null, 4, c -> out.add(c.getString())), "galdelio debug overlay on");
        assertEquals(List.of("This command must be executed by a player."), out);
        player.permissionLevel = 1;
        assertNotEquals(List.of("Debug overlay is now ENABLED"), TestGame.run(player, "galdelio debug overlay on"));
        assertFalse(savedSetting());
    }

    @Test
    void joiningSendsTheSavedSettingOnlyToOps() {
        ServerPlayer op = new ServerPlayer(level, 2);
        DebugSettings.setOverlayEnabled(op, true);
        server.placeNewPlayer(op);
        // A level 2 player whose saved flag is true switches the client overlay on at join; a
        // level 0 player with the same saved flag leaves it off.
        assertTrue(ClientOverlayState.isEnabled());
        ServerPlayer guest = new ServerPlayer(level, 0);
        DebugSettings.setOverlayEnabled(guest, true);
        server.placeNewPlayer(guest);
        assertFalse(ClientOverlayState.isEnabled());
    }

    private List<ArmorStand> markers() { return level.entities().stream().filter(e -> e instanceof ArmorStand).map(e -> (ArmorStand) e).toList(); }

    @Test
    void glowOreMarksNearbyOreAndTheMarkersExpire() {
        for (BlockPos pos : List.of(new BlockPos(1, 0, 0), new BlockPos(0, -2, 3), new BlockPos(-5, 5, 5), new BlockPos(6, 0, 0))) {
            level.setBlock(pos, ModBlocks.DARKNESS_ORE.get().defaultBlockState());
        }
        // With radius 5 the ores at (1,0,0), (0,-2,3) and (-5,5,5) are marked and (6,0,0) is not;
        // (-5,5,5) is about 8.7 away, so the counts fit a bound on each axis rather than on
        // straight-line distance.
        assertEquals(List.of("Glowing markers placed: 3 (expire in 2s)"), TestGame.run(player, "galdelio debug glow_ore 5 2"));
        List<ArmorStand> markers = markers();
        assertEquals(3, markers.size());
        // The marker for the block at (1,0,0) stands at (1.5, 0.01, 0.5): centred on x and z and
        // lifted slightly on y.
        assertTrue(markers.stream().anyMatch(m -> m.m_20185_() == 1.5 && m.m_20186_() == 0.01 && m.m_20189_() == 0.5));
        assertTrue(markers.stream().allMatch(m -> m.isInvisible() && m.hasGlowingTag() && m.isSilent() && m.isInvulnerable() && m.isNoGravity()));
        // Two seconds are 40 ticks: the markers survive 39 ticks and are gone after the 40th.
        for (int i = 0; i < 39; i++) server.tick();
        assertEquals(3, markers().size());
        server.tick();
        assertEquals(0, markers().size());
        TestGame.run(player, "galdelio debug glow_ore 5 1");
        ArmorStand unloaded = markers().get(0);
        level.removeEntity(unloaded);
        for (int i = 0; i < 25; i++) server.tick();
        level.m_7967_(unloaded);
        server.tick();
        // A marker that was out of the level when its one-second expiry passed is still removed on
        // the first tick after it returns.
        assertTrue(unloaded.isRemoved());
        TestGame.run(player, "galdelio debug glow_ore 5 2");
        assertEquals(List.of("Cleared markers: 3"), TestGame.run(player, "galdelio debug glow_clear"));
        assertEquals(0, markers().size());
    }

    @Test
    void glowOreChecksItsRangeAndDefaultsToRadius100For15Seconds() {
        // Radius 0 is rejected and places nothing; with no arguments the radius is 100 and the
        // time 15 s, so (100,0,-100) is marked but (101,0,0) is not.
        assertNotEquals(List.of("Glowing markers placed: 0 (expire in 15s)"), TestGame.run(player, "galdelio debug glow_ore 0"));
        assertTrue(markers().isEmpty());
        level.setBlock(new BlockPos(100, 0, -100), ModBlocks.DARKNESS_ORE.get().defaultBlockState());
        level.setBlock(new BlockPos(101, 0, 0), ModBlocks.DARKNESS_ORE.get().defaultBlockState());
        assertEquals(List.of("Glowing markers placed: 1 (expire in 15s)"), TestGame.run(player, "galdelio debug glow_ore"));
    }

    @Test
    void debugSettingsFlagComesBackWhenTheOverworldDataIsReadAgain() {
        Map<String, CompoundTag> disk = new HashMap<>();
        MinecraftServer first = new MinecraftServer(disk);
        // The first server saves its overworld data into the shared map; a server built on that
        // map reads the flag back, while one on an empty map starts with it off.
        DebugSettings.get(first).setOverlayEnabled(true);
        first.m_129783_().m_8895_().save();
        assertTrue(DebugSettings.get(new MinecraftServer(disk)).isOverlayEnabled());
        assertFalse(DebugSettings.get(new MinecraftServer(new HashMap<>())).isOverlayEnabled());
    }
}
