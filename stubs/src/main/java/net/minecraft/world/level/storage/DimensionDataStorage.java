// Stand-in for Minecraft's DimensionDataStorage: saved data by name, written to and read from a store of tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> files;

    public DimensionDataStorage(Map<String, CompoundTag> files) { this.files = files; }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> files.containsKey(n) ? load.apply(files.get(n).m_128469_("data")) : create.get());
    }

    /**
     * Writes into the map given to the constructor, not to files on disk.
     */
    public void save() {
        cache.forEach((name, data) -> {
            if (!data.isDirty()) return;
            CompoundTag file = new CompoundTag();
            file.m_128365_("data", data.m_7176_(new CompoundTag()));
            files.put(name, file);
            data.setDirty(false);
        });
    }
}
