// Stand-in for the Curios API: slot handlers built from the curios data files and item tags on the classpath, gone once the entity is removed.
package top.theillusivec4.curios.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.ItemStackHandler;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;
import top.theillusivec4.curios.api.type.util.ICuriosHelper;

public class CuriosApi {
    public static final String MODID = "curios";
    private static final Map<LivingEntity, ICuriosItemHandler> HANDLERS = new WeakHashMap<>();
    private static final Map<String, JsonObject> DATA = new TreeMap<>();

    public static ICuriosHelper getCuriosHelper() { return CuriosApi::handler; }

    private static LazyOptional<ICuriosItemHandler> handler(LivingEntity entity) {
        ResourceLocation type = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        Set<String> slots = new LinkedHashSet<>();
        data().forEach((path, json) -> {
            if (!path.matches("[^/]+/curios/entities/.*")) return;
            for (JsonElement e : json.getAsJsonArray("entities")) {
                if (new ResourceLocation(e.getAsString()).equals(type)) json.getAsJsonArray("slots").forEach(s -> slots.add(s.getAsString()));
            }
        });
        if (slots.isEmpty() || entity.isRemoved()) return LazyOptional.empty();
        // Handlers are kept only in this weak map and are never saved with the entity, unlike
        // Curios, which stores slot contents in the entity's saved data.
        ICuriosItemHandler handler = HANDLERS.computeIfAbsent(entity, e -> new Handler(e, slots));
        return LazyOptional.of(() -> handler);
    }

    private static synchronized Map<String, JsonObject> data() {
        if (!DATA.isEmpty()) return DATA;
        try {
            for (URL url : Collections.list(CuriosApi.class.getClassLoader().getResources("data"))) {
                Path root = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(root)) {
                    for (Path p : files.filter(f -> f.toString().endsWith(".json")).toList()) {
                        DATA.put(root.relativize(p).toString(), JsonParser.parseString(Files.readString(p)).getAsJsonObject());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return DATA;
    }

    private static boolean inSlotTag(String slot, Item item) {
        // Only item ids listed directly in the tag file on the classpath count here, unlike
        // Curios, which tests the item against the loaded item tag.
        JsonObject tag = data().get("curios/tags/items/" + slot + ".json");
        if (tag == null) return false;
        for (JsonElement e : tag.getAsJsonArray("values")) {
            if (BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(e.getAsString())) == item) return true;
        }
        return false;
    }

    private static class Stacks extends ItemStackHandler implements IDynamicStackHandler, ICurioStacksHandler {
        /**
         * Each slot type holds a single stack here, whereas Curios sizes each slot type from its
         * slot data.
         */
        Stacks() { super(1); }

        @Override
        public IDynamicStackHandler getStacks() { return this; }
    }

    private record Handler(LivingEntity entity, Map<String, Stacks> slots) implements ICuriosItemHandler {
        Handler(LivingEntity entity, Set<String> ids) {
            this(entity, new LinkedHashMap<>());
            ids.forEach(id -> slots.put(id, new Stacks()));
        }

        @Override
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(slots.get(identifier)); }

        @Override
        public List<SlotResult> findCurios(Item item) {
            List<SlotResult> found = new ArrayList<>();
            slots.forEach((id, stacks) -> {
                for (int i = 0; i < stacks.getSlots(); i++) {
                    if (stacks.getStackInSlot(i).m_41720_() == item) found.add(new SlotResult(new SlotContext(id, entity, i), stacks.getStackInSlot(i)));
                }
            });
            return found;
        }

        @Override
        public boolean equip(String identifier, ItemStack stack) {
            Stacks stacks = slots.get(identifier);
            if (stacks == null || !inSlotTag(identifier, stack.m_41720_())) return false;
            stacks.setStackInSlot(0, stack);
            return true;
        }
    }
}
