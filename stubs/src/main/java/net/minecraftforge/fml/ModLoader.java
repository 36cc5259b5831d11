// Stand-in for FML's mod loading: finds the @Mod class, builds it, wires its subscribers and fires the load events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Registry;
import net.minecraft.locale.Language;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import top.theillusivec4.curios.api.CuriosApi;

public class ModLoader {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) return;
        loaded = true;
        ModList.get().ids.addAll(List.of("minecraft", "forge", CuriosApi.MODID));
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Class<?>> classes = modClasses();
        try {
            for (Class<?> c : classes) {
                Mod mod = c.getAnnotation(Mod.class);
                if (mod == null) continue;
                ModList.get().ids.add(mod.value());
                c.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod", e);
        }
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            // Ignores the subscriber's modid, which Forge uses to tie it to a mod.
            if (sub != null && Arrays.asList(sub.value()).contains(FMLEnvironment.dist)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
            }
        }
        ModList.get().ids.forEach(Language.getInstance()::load);
        ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.key();
        for (Registry<?> registry : List.copyOf(Registry.ALL.values())) modBus.post(new RegisterEvent(registry));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(ModLoader.class.getResource("/META-INF/mods.toml").toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path p : files.filter(f -> f.toString().endsWith(".class")).sorted().toList()) {
                    String name = root.relativize(p).toString().replace('/', '.').replaceAll("\\.class$", "");
                    classes.add(Class.forName(name, false, ModLoader.class.getClassLoader()));
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Failed to scan mod classes", e);
        }
        return classes;
    }
}
