// Stand-in for Minecraft's Ingredient: the item stacks a recipe slot accepts.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Ingredient {
    private final List<ItemStack> items;

    private Ingredient(List<ItemStack> items) { this.items = items; }

    public List<ItemStack> getItems() { return items; }

    public boolean test(ItemStack stack) { return items.stream().anyMatch(i -> i.m_41720_() == stack.m_41720_()); }

    /**
     * Accepts only objects with an "item" key, while Minecraft also accepts a "tag" entry and
     * expands it to the tag's items.
     */
    public static Ingredient m_43917_(JsonElement json) {
        List<ItemStack> items = new ArrayList<>();
        for (JsonElement e : json.isJsonArray() ? json.getAsJsonArray() : List.of(json)) {
            if (!e.isJsonObject() || !e.getAsJsonObject().has("item")) throw new JsonSyntaxException("Expected item object, got " + e);
            String id = e.getAsJsonObject().get("item").getAsString();
            Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
            if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
            items.add(new ItemStack(item));
        }
        return new Ingredient(items);
    }

    public void m_43923_(FriendlyByteBuf buf) {
        buf.m_130130_(items.size());
        items.forEach(buf::m_130055_);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buf) {
        List<ItemStack> items = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--) items.add(buf.m_130267_());
        return new Ingredient(items);
    }
}
