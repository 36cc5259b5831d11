package pl.GaldeLio.mymod.loot;

import com.mojang.serialization.Codec;

import net.minecraftforge.common.loot.IGlobalLootModifier;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModLootModifiers {
    public static final DeferredRegister<Codec<? extends IGlobalLootModifier>> REGISTER =
            DeferredRegister.create(ForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS, "galdelio");

    /**
     * Registers AddItemModifier.CODEC under the id "galdelio:add_item", the type name loot
     * modifier JSON files must use.
     */
    public static final RegistryObject<Codec<AddItemModifier>> ADD_ITEM =
            REGISTER.register("add_item", () -> AddItemModifier.CODEC);
}
