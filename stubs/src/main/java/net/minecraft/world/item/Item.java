// Stand-in for Minecraft's Item: an item kind and the hooks the game calls on it.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.fml.loading.FMLEnvironment;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    final int maxStackSize, maxDamage;
    private IClientItemExtensions clientExtensions;

    public Item(Properties properties) {
        maxStackSize = properties.maxStackSize;
        maxDamage = properties.maxDamage;
        if (FMLEnvironment.dist == Dist.CLIENT) initializeClient(e -> clientExtensions = e);
    }

    @Override
    public Item m_5456_() { return this; }

    public String m_5524_() { return BuiltInRegistries.f_257033_.descriptionId("item", this); }

    public IClientItemExtensions getClientExtensions() { return clientExtensions; }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) {}

    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {}

    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }

    public int m_8105_(ItemStack stack) { return 0; }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        return new InteractionResultHolder<>(InteractionResult.PASS, player.m_21120_(hand));
    }

    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int remainingUseDuration) {}

    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {}

    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {}

    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }

    public static class Properties {
        int maxStackSize = 64, maxDamage;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }

        public Properties m_41503_(int durability) { maxDamage = durability; maxStackSize = 1; return this; }

        /**
         * Records nothing here; Minecraft marks the item fire-resistant so its dropped entity
         * survives fire and lava.
         */
        public Properties m_41486_() { return this; }
    }
}
