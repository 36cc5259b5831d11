/*
 * Defines a cooking recipe whose result stack size can be set from JSON, together with its
 * serializer. The serializer builds recipes from datapack JSON, writes them to a network buffer
 * and reads them back on the other side; the read and write halves must handle the same fields in
 * the same order. m_7707_ ties every recipe back to the serializer registered in
 * ModRecipeSerializers.
 */
package pl.GaldeLio.mymod.recipe;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;

public class CountedSmeltingRecipe extends AbstractCookingRecipe {
    public static final String RECIPE_TYPE_NAME = "smelting_counted";

    public CountedSmeltingRecipe(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float exp, int cookingTime) {
        super(RecipeType.f_44108_, id, group, category, ingredient, result, exp, cookingTime);
    }

    /**
     * RegistryObject.get() only succeeds after ModRecipeSerializers.SERIALIZERS has been
     * registered, so this must not run earlier.
     */
    public RecipeSerializer<?> m_7707_() {
        return ModRecipeSerializers.COUNTED_SMELTING.get();
    }

    public static class Serializer implements RecipeSerializer<CountedSmeltingRecipe> {
        @Override
        public CountedSmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
            String group = GsonHelper.m_13851_(json, "group", "");
            // A category string that is not recognised falls back to CookingBookCategory.MISC.
            CookingBookCategory category = CookingBookCategory.f_244271_.m_262792_(GsonHelper.m_13851_(json, "category", "misc"), CookingBookCategory.MISC);

            Ingredient ingredient = GsonHelper.m_13885_(json, "ingredient")
                    ? Ingredient.m_43917_(GsonHelper.m_13933_(json, "ingredient"))
                    : Ingredient.m_43917_(GsonHelper.m_13930_(json, "ingredient"));

            // result_count applies to both result forms below, but an object result with its own
            // "count" overrides it.
            int count = GsonHelper.m_13824_(json, "result_count", 1);
            ItemStack result;

            // Two JSON shapes are accepted:
            // {"result":{"item":"minecraft:gold_ingot"},"result_count":2} gives 2 gold ingots
            // because the object has no "count", while
            // {"result":"minecraft:iron_ingot","result_count":3} reads the string as an item id
            // and gives 3 iron ingots.
            if (json.has("result") && json.get("result").isJsonObject()) {
                JsonObject resObj = json.getAsJsonObject("result");
                ResourceLocation rl = new ResourceLocation(GsonHelper.m_13906_(resObj, "item"));
                result = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(rl), resObj.has("count") ? GsonHelper.m_13927_(resObj, "count") : count);
            } else {
                ResourceLocation rl = new ResourceLocation(GsonHelper.m_13906_(json, "result"));
                result = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(rl), count);
            }

            float experience = GsonHelper.m_13820_(json, "experience", 0.0F);
            // A recipe without "cookingtime" gets 200.
            int cookingTime = GsonHelper.m_13824_(json, "cookingtime", 200);

            return new CountedSmeltingRecipe(id, group, category, ingredient, result, experience, cookingTime);
        }

        @Override
        public CountedSmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
            // The order here (group, category, ingredient, result, experience, time) must match
            // m_6178_ exactly, or the fields that follow are read from the wrong bytes.
            String group = buf.m_130277_();
            CookingBookCategory category = buf.m_130066_(CookingBookCategory.class);
            Ingredient ingredient = Ingredient.m_43940_(buf);
            ItemStack result = buf.m_130267_();
            float experience = buf.readFloat();
            int time = buf.m_130242_();

            return new CountedSmeltingRecipe(id, group, category, ingredient, result, experience, time);
        }

        @Override
        public void m_6178_(FriendlyByteBuf buf, CountedSmeltingRecipe recipe) {
            buf.m_130070_(recipe.m_6076_());
            buf.m_130068_(recipe.m_245534_());
            recipe.f_43729_.m_43923_(buf);
            buf.m_130055_(recipe.f_43730_);
            buf.writeFloat(recipe.f_43731_);
            buf.m_130130_(recipe.f_43732_);
        }
    }
}
