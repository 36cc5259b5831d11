/*
 * Holds the deferred register for recipe serializers under namespace "galdelio"; SERIALIZERS must
 * be attached to the mod event bus before COUNTED_SMELTING.get() returns a value, which
 * CountedSmeltingRecipe.m_7707_ relies on.
 */
package pl.GaldeLio.mymod.recipe;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipeSerializers {
    public static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "galdelio");
    /**
     * The path is CountedSmeltingRecipe.RECIPE_TYPE_NAME, so recipe files select this
     * serializer as "galdelio:smelting_counted".
     */
    public static final RegistryObject<RecipeSerializer<CountedSmeltingRecipe>> COUNTED_SMELTING = SERIALIZERS.register(CountedSmeltingRecipe.RECIPE_TYPE_NAME, CountedSmeltingRecipe.Serializer::new);
}
