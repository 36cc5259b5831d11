// Stand-in for Minecraft's ItemStack: an item, a count, damage and a tag.
package net.minecraft.world.item;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    private final Item item;
    private int count, damage;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || count <= 0; }

    public Item m_41720_() { return m_41619_() ? null : item; }

    public int getCount() { return m_41619_() ? 0 : count; }

    public int getMaxStackSize() { return item == null ? 64 : item.maxStackSize; }

    public void grow(int n) { if (this != f_41583_) count += n; }

    public void m_41774_(int n) { grow(-n); }

    public ItemStack split(int n) {
        ItemStack part = m_255036_(Math.min(n, count));
        m_41774_(part.count);
        return part;
    }

    public ItemStack m_255036_(int n) {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, n);
        copy.damage = damage;
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack m_41777_() { return m_255036_(count); }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(CompoundTag tag) { if (this != f_41583_) this.tag = tag; }

    public int getDamageValue() { return damage; }

    public <T extends net.minecraft.world.entity.LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_41619_() || item.maxDamage <= 0) return;
        // No Unbreaking roll or creative-mode skip as in Minecraft; the full amount is always
        // added.
        damage += amount;
        if (damage >= item.maxDamage) {
            onBroken.accept(entity);
            m_41774_(1);
            damage = 0;
        }
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) { return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag); }

    public Component m_41611_() { return Component.m_237115_(item.m_5524_()); }

    public List<Component> getTooltipLines(Player player) {
        List<Component> lines = new ArrayList<>(List.of(m_41611_()));
        item.m_7373_(this, player == null ? null : player.m_9236_(), lines, TooltipFlag.NORMAL);
        if (item instanceof SwordItem sword) {
            lines.add(attributeLine(Attributes.ATTACK_DAMAGE, sword.m_43299_() + EnchantmentHelper.m_44833_(this, MobType.UNDEFINED)));
            lines.add(attributeLine(Attributes.f_22283_, sword.attackSpeed));
        }
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines));
        return lines;
    }

    private static Component attributeLine(Attribute attribute, double modifier) {
        String amount = new DecimalFormat("#.##").format(attribute.defaultValue() + modifier);
        return Component.m_237113_(" ").m_7220_(Component.m_237110_("attribute.modifier.equals.0", amount, Component.m_237115_(attribute.descriptionId()))).m_130940_(ChatFormatting.DARK_GREEN);
    }

    public CompoundTag save(CompoundTag out) {
        out.m_128359_("id", BuiltInRegistries.f_257033_.getKey(item).toString());
        // Minecraft writes Count as a byte and keeps Damage inside the tag rather than at the top
        // level.
        out.putInt("Count", count);
        out.putInt("Damage", damage);
        if (tag != null) out.m_128365_("tag", tag.copy());
        return out;
    }

    public static ItemStack of(CompoundTag in) {
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(in.m_128461_("id"))), in.getInt("Count"));
        stack.damage = in.getInt("Damage");
        if (in.m_128441_("tag")) stack.tag = in.m_128469_("tag").copy();
        return stack;
    }
}
