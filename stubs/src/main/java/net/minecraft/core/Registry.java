// Stand-in for Minecraft's registries: named entries kept in registration order.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    public static final Map<ResourceKey<?>, Registry<?>> ALL = new LinkedHashMap<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; ALL.put(key, this); }

    public static <T> ResourceKey<Registry<T>> key(String name) {
        return new ResourceKey<>(new ResourceLocation("root"), new ResourceLocation(name));
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    /**
     * A missing id gives null, even where the game's item or block registry gives its default
     * entry.
     */
    public T m_7745_(ResourceLocation id) { return entries.get(id); }

    public ResourceLocation getKey(T value) { return ids.get(value); }

    public Collection<T> values() { return entries.values(); }

    public void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate registration " + id);
        ids.put(value, id);
    }

    public String descriptionId(String kind, T value) {
        ResourceLocation id = getKey(value);
        return id == null ? kind + ".unregistered" : kind + "." + id.namespace() + "." + id.path();
    }

    public Codec<T> getCodec() {
        return json -> {
            T value = m_7745_(new ResourceLocation(json.getAsString()));
            // Throws rather than returning an error result.
            if (value == null) throw new IllegalArgumentException("Unknown " + key.location() + ": " + json.getAsString());
            return value;
        };
    }
}
