/*
 * Checks the counted smelting recipe serializer, the galdelio:add_item loot modifier and the
 * galdelio:darkness_pack_tab creative tab in a started game. load() runs once before any test,
 * starts the game through TestGame and stores the serializer that the recipe helper reads, so
 * every recipe test depends on it having run. Recipes are parsed from JSON strings, checked for
 * counts and defaults, round-tripped through a FriendlyByteBuf and tested for rejection of an
 * unknown item.
 */
package pl.GaldeLio.mymod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import java.util.List;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import pl.GaldeLio.mymod.recipe.CountedSmeltingRecipe;
import pl.GaldeLio.mymod.setup.ModBlocks;
import pl.GaldeLio.mymod.setup.ModItems;

class RecipeLootTabTest {
    /**
     * Set only in load(); recipe() dereferences it, so calling that helper any earlier fails with
     * a NullPointerException.
     */
    private static RecipeSerializer<CountedSmeltingRecipe> serializer;

    @BeforeAll
    @SuppressWarnings("unchecked")
    static void load() {
        TestGame.start();
        // The cast is unchecked because the registry holds serializers for any recipe type, while
        // the tests need CountedSmeltingRecipe results.
        serializer = (RecipeSerializer<CountedSmeltingRecipe>) BuiltInRegistries.RECIPE_SERIALIZER.m_7745_(new ResourceLocation("galdelio:smelting_counted"));
    }

    private static CountedSmeltingRecipe recipe(String json) {
        // Every case gets the same id, galdelio:test, so only the JSON differs between cases; text
        // that is not a JSON object fails in Gson before it reaches the serializer.
        return serializer.m_6729_(new ResourceLocation("galdelio:test"), JsonParser.parseString(json).getAsJsonObject());
    }

    @Test
    void countedSmeltingReadsTheResultCountFromEitherPlace() {
        // A nested count (3) and a result_count (5) are both given; the expected 3 shows that the
        // nested count wins.
        CountedSmeltingRecipe r = recipe("{\"ingredient\":{\"item\":\"galdelio:darkness_ore\"},\"result\":{\"item\":\"galdelio:darkness_ingot\",\"count\":3},\"result_count\":5}");
        assertEquals(3, r.getResult().getCount());
        assertSame(ModItems.DARKNESS_INGOT.get(), r.getResult().m_41720_());
        assertSame(serializer, r.m_7707_());
        // With the result given as a bare item id, the count comes from result_count, here 5.
        assertEquals(5, recipe("{\"ingredient\":{\"item\":\"galdelio:darkness_ore\"},\"result\":\"galdelio:darkness_ingot\",\"result_count\":5}").getResult().getCount());
        // An unrecognised category still parses, and the missing fields fall back to count 1,
        // experience 0, cooking time 200 and category MISC.
        CountedSmeltingRecipe plain = recipe("{\"ingredient\":{\"item\":\"galdelio:darkness_ore\"},\"result\":\"galdelio:darkness_ingot\",\"category\":\"unknown\"}");
        assertEquals(1, plain.getResult().getCount());
        assertEquals(0f, plain.getExperience());
        assertEquals(200, plain.getCookingTime());
        assertEquals(CookingBookCategory.MISC, plain.m_245534_());
    }

    @Test
    void countedSmeltingTakesGivenValuesAndIngredientArraysAndRoundTripsOverTheNetwork() {
        // Every optional field is set and the ingredient is an array, so the serializer must
        // accept a list of alternatives as well as a single object.
        CountedSmeltingRecipe r = recipe("{\"group\":\"dark\",\"category\":\"blocks\",\"ingredient\":[{\"item\":\"galdelio:darkness_ore\"},{\"item\":\"galdelio:darkness_shard\"}],"
                + "\"result\":\"galdelio:darkness_ingot\",\"result_count\":2,\"experience\":0.7,\"cookingtime\":100}");
        assertTrue(r.getIngredient().test(new ItemStack(ModItems.DARKNESS_SHARD.get())));
        assertTrue(r.getIngredient().test(new ItemStack(ModBlocks.DARKNESS_ORE.get())));
        assertFalse(r.getIngredient().test(new ItemStack(ModItems.DARKNESS_INGOT.get())));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        serializer.m_6178_(buf, r);
        CountedSmeltingRecipe back = serializer.m_8005_(new ResourceLocation("galdelio:test"), buf);
        assertEquals("dark", back.m_6076_());
        assertEquals(CookingBookCategory.BLOCKS, back.m_245534_());
        // The alternatives must come back in JSON array order, with the ore first and the shard
        // second.
        assertEquals(List.of(ModBlocks.DARKNESS_ORE.get().m_5456_(), ModItems.DARKNESS_SHARD.get()), back.getIngredient().getItems().stream().map(ItemStack::m_41720_).toList());
        assertTrue(ItemStack.m_41728_(r.getResult(), back.getResult()));
        assertEquals(2, back.getResult().getCount());
        assertEquals(0.7f, back.getExperience());
        assertEquals(100, back.getCookingTime());
        // An item id that does not exist must make parsing throw JsonSyntaxException.
        assertThrows(JsonSyntaxException.class, () -> recipe("{\"ingredient\":{\"item\":\"galdelio:nothing\"},\"result\":\"galdelio:darkness_ingot\"}"));
    }

    @Test
    void addItemModifierDecodedThroughItsCodecAddsItsItem() {
        JsonObject json = JsonParser.parseString("{\"conditions\":[],\"item\":\"galdelio:darkness_shard\"}").getAsJsonObject();
        IGlobalLootModifier modifier = ForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.m_7745_(new ResourceLocation("galdelio:add_item")).decode(json);
        ObjectArrayList<ItemStack> loot = new ObjectArrayList<>(List.of(new ItemStack(ModItems.DARKNESS_INGOT.get())));
        List<ItemStack> out = modifier.apply(loot, new LootContext());
        // The ingot stays first and the shard is appended after it, so the modifier adds to the
        // loot instead of replacing it.
        assertEquals(List.of(ModItems.DARKNESS_INGOT.get(), ModItems.DARKNESS_SHARD.get()), out.stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void creativeTabHasItsTitleIconAndThirteenEntriesInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.m_7745_(new ResourceLocation("galdelio:darkness_pack_tab"));
        assertEquals("Darkness Pack", tab.getDisplayName().getString());
        assertSame(ModItems.DARK_SWORD.get(), tab.getIconItem().m_41720_());
        // Only each key's path is compared, not its namespace, and the thirteen entries must
        // appear in exactly this order.
        assertEquals(List.of("dark_sword", "sharpness_gemstone", "fire_gemstone", "speed_gemstone", "obsidian_stick", "darkness_shard", "darkness_ingot",
                        "wither_wand", "thrown_dagger", "shadow_ring", "gemstone_anvil", "darkness_ore", "darkness_block"),
                tab.getDisplayItems().stream().map(s -> BuiltInRegistries.f_257033_.getKey(s.m_41720_()).path()).toList());
    }
}
