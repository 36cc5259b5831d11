/*
 * Keeps at most one charging loop per player UUID in a static map. Starting a loop creates it and
 * passes it to the client through m_91106_().m_120367_. Stopping removes the loop from the map and
 * asks it to fade. stopChargingLoop and ensureStopped behave identically, and after either one the
 * next start for that player builds a fresh loop.
 */
package pl.GaldeLio.mymod.client;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;

import pl.GaldeLio.mymod.setup.ModSounds;

public class ClientSoundHooks {
    /**
     * Keys are held weakly, so an entry can disappear once its UUID is no longer reachable
     * anywhere else.
     */
    private static final Map<UUID, ChargingLoopSound> ACTIVE = new WeakHashMap<>();

    public static void startChargingLoop(Player player, float fixedVolume) {
        if (player == null) return;
        UUID id = player.m_20148_();
        ChargingLoopSound existing = ACTIVE.get(id);
        // A repeated start while a loop is registered is ignored, so the volume from the first
        // call stays in effect.
        if (existing != null) return;
        ChargingLoopSound loop = new ChargingLoopSound(ModSounds.SPELL_CHARGING_SOFT.get(), player, fixedVolume);
        ACTIVE.put(id, loop);
        Minecraft.m_91087_().m_91106_().m_120367_(loop);
    }

    public static void stopChargingLoop(Player player) {
        if (player == null) return;
        ChargingLoopSound loop = ACTIVE.remove(player.m_20148_());
        if (loop != null) {
            loop.fadeOut();
        }
    }

    public static void ensureStopped(Player player) {
        if (player == null) return;
        ChargingLoopSound loop = ACTIVE.remove(player.m_20148_());
        if (loop != null) {
            loop.fadeOut();
        }
    }
}
