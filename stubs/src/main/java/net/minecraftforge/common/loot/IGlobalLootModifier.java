// Stand-in for Forge's IGlobalLootModifier: changes the loot a table generated.
package net.minecraftforge.common.loot;

import com.google.gson.JsonParseException;
import com.mojang.serialization.Codec;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public interface IGlobalLootModifier {
    /**
     * Rejects any non-empty condition array, where Forge decodes the listed conditions.
     */
    Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = json -> {
        if (!json.getAsJsonArray().isEmpty()) throw new JsonParseException("No loot condition types are known: " + json);
        return new LootItemCondition[0];
    };

    ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

    Codec<? extends IGlobalLootModifier> codec();
}
