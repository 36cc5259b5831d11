// Stand-in for Forge's DeferredRegister: entries created when their registry's event fires.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<? extends Registry<T>> key, String modid) { this.key = key; this.modid = modid; }

    public static <T> DeferredRegister<T> create(Registry<T> registry, String modid) { return new DeferredRegister<>(registry.key(), modid); }

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> key, String modid) { return new DeferredRegister<>(key, modid); }

    /**
     * Has no check for duplicate names or for adding after the registry event, both of which Forge
     * rejects.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> obj = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.put(obj, sup);
        return obj;
    }

    public void register(IEventBus bus) { bus.addListener(RegisterEvent.class, this::onRegister); }

    @SuppressWarnings("unchecked")
    private void onRegister(RegisterEvent event) {
        if (!event.registry.key().equals(key)) return;
        entries.forEach((obj, sup) -> {
            T value = sup.get();
            ((Registry<T>) event.registry).register(obj.getId(), value);
            ((RegistryObject<T>) obj).value = value;
        });
    }
}
