// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

/**
 * Minecraft's RecipeType is an interface; here it is a record holding only a name.
 */
public record RecipeType<T>(String name) {
    public static final RecipeType<AbstractCookingRecipe> f_44108_ = new RecipeType<>("smelting");
}
