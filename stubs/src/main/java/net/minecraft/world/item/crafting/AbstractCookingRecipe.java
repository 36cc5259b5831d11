// Stand-in for Minecraft's AbstractCookingRecipe: an ingredient cooked into a result.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractCookingRecipe {
    protected final RecipeType<?> type;
    protected final ResourceLocation id;
    protected final String group;
    protected final CookingBookCategory category;
    protected final Ingredient f_43729_;
    protected final ItemStack f_43730_;
    protected final float f_43731_;
    protected final int f_43732_;

    public AbstractCookingRecipe(RecipeType<?> type, ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) {
        this.type = type;
        this.id = id;
        this.group = group;
        this.category = category;
        f_43729_ = ingredient;
        f_43730_ = result;
        f_43731_ = experience;
        f_43732_ = cookingTime;
    }

    public String m_6076_() { return group; }

    public CookingBookCategory m_245534_() { return category; }

    public Ingredient getIngredient() { return f_43729_; }

    public ItemStack getResult() { return f_43730_; }

    public float getExperience() { return f_43731_; }

    public int getCookingTime() { return f_43732_; }

    public abstract RecipeSerializer<?> m_7707_();
}
