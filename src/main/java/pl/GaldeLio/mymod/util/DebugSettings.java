/*
 * Holds a debug-overlay flag in two separate places. One is a SavedData instance in a level's data
 * storage: get loads it with load or creates a fresh one, and the flag round-trips through the
 * "overlayEnabled" key. The other is a per-player flag reached through the static pair that takes
 * a ServerPlayer. DebugCommands reads and writes only the per-player pair.
 */
package pl.GaldeLio.mymod.util;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.saveddata.SavedData;

public class DebugSettings extends SavedData {
    public static final String DATA_NAME = "galdelio_debug_settings";

    private boolean overlayEnabled = false;

    public static DebugSettings get(ServerLevel level) {
        return level.m_8895_().m_164861_(DebugSettings::load, DebugSettings::new, DATA_NAME);
    }

    public static DebugSettings get(MinecraftServer server) {
        return DebugSettings.get(server.m_129783_());
    }

    public static DebugSettings load(CompoundTag tag) {
        DebugSettings data = new DebugSettings();
        // A tag without the key reads as false, so older or empty data yields the default.
        data.overlayEnabled = tag.m_128471_("overlayEnabled");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("overlayEnabled", overlayEnabled);
        return tag;
    }

    public boolean isOverlayEnabled() { return overlayEnabled; }

    public void setOverlayEnabled(boolean enabled) {
        this.overlayEnabled = enabled;
        // Marking the data dirty is what lets the new value be written on the next save; a plain
        // field write would not be persisted.
        this.m_77762_();
    }

    /**
     * The per-player value lives in the player's persistent tag under
     * "galdelio"/"overlayEnabled". A null player reads as false.
     */
    public static boolean getOverlayEnabled(ServerPlayer player) {
        if (player == null) return false;
        CompoundTag root = player.getPersistentData();
        CompoundTag mod = root.m_128469_("galdelio");
        return mod.m_128471_("overlayEnabled");
    }

    public static void setOverlayEnabled(ServerPlayer player, boolean enabled) {
        if (player == null) return;
        CompoundTag root = player.getPersistentData();
        // When "galdelio" is absent this returns a new empty tag that is not attached to root. The
        // put two lines below is what stores it the first time.
        CompoundTag mod = root.m_128469_("galdelio");
        mod.m_128379_("overlayEnabled", enabled);
        root.m_128365_("galdelio", mod);
    }

}
