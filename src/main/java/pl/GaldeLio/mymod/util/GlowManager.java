/*
 * Keeps a static, in-memory list of entities to discard at a given server tick, each identified by
 * its UUID and its level's id string. DebugCommands adds markers through track. tick discards each
 * found entity whose expiry tick has been reached, so expiry happens only when tick is called.
 * clearAll discards every entity it finds and empties the list. Nothing is saved, so the list
 * holds only entries added since the class was loaded.
 */
package pl.GaldeLio.mymod.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class GlowManager {
    /**
     * The level is kept as its id string, so each pass looks the level up again by name and no
     * level object is held.
     */
    private static final class Entry {
        final UUID uuid;
        final int expireTick;
        final String levelName;

        Entry(UUID uuid, int expireTick, String levelName) {
            this.uuid = uuid;
            this.expireTick = expireTick;
            this.levelName = levelName;
        }
    }

    /**
     * Shared across all levels and callers. tick checks every entry, because the list is in
     * insertion order, not expiry order.
     */
    private static final List<Entry> ENTRIES = new ArrayList<>();

    public static void track(Entity entity, int expireTick) {
        ENTRIES.add(new Entry(entity.m_20148_(), expireTick, entity.m_9236_().m_46472_().m_135782_().toString()));
    }

    public static void tick(MinecraftServer server) {
        if (ENTRIES.isEmpty()) return;
        int currentTick = server.m_129921_();
        Iterator<Entry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            ServerLevel level = null;
            // A linear search over all levels for each entry, matching on the id string.
            for (ServerLevel l : server.m_129785_()) {
                if (l.m_46472_().m_135782_().toString().equals(e.levelName)) {
                    level = l;
                    break;
                }
            }
            // An entry whose level can't be found is dropped without discarding anything. One
            // whose entity is not loaded now is kept until it is.
            if (level == null) {
                it.remove();
                continue;
            }
            Entity found = level.m_8791_(e.uuid);
            // Even when its expiry tick has already passed, such an entry is discarded on the
            // first call that finds its entity again.
            if (found == null) continue;
            // The comparison uses >=, so an entry with expiry 1300 goes on tick 1300 or on any
            // later call.
            if (currentTick >= e.expireTick) {
                found.m_142687_(Entity.RemovalReason.DISCARDED);
                it.remove();
            }
        }
    }

    public static int clearAll(MinecraftServer server) {
        int removed = 0;
        Iterator<Entry> it = ENTRIES.iterator();
        while (it.hasNext()) {
            Entry e = it.next();
            ServerLevel level = null;
            for (ServerLevel l : server.m_129785_()) {
                if (l.m_46472_().m_135782_().toString().equals(e.levelName)) {
                    level = l;
                    break;
                }
            }
            if (level != null) {
                Entity found = level.m_8791_(e.uuid);
                if (found != null) {
                    found.m_142687_(Entity.RemovalReason.DISCARDED);
                    removed++;
                }
            }
            // Every entry is dropped whether or not its entity was found. Entities that weren't
            // found leave the list without being discarded and are not counted.
            it.remove();
        }
        return removed;
    }
}
