// Stand-in for Minecraft's Player: inventory, open menu, abilities, cooldowns and attacks.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public AbstractContainerMenu f_36096_;

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }

    public Abilities m_150110_() { return abilities; }

    public ItemCooldowns m_36335_() { return cooldowns; }

    @Override
    public ItemStack m_21120_(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : inventory.offhand; }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand = stack;
    }

    public boolean m_36356_(ItemStack stack) { return inventory.add(stack); }

    public ItemEntity m_36176_(ItemStack stack, boolean randomly) {
        // The randomly flag is ignored, and the item gets no throw motion or pickup delay, unlike
        // Minecraft.
        ItemEntity item = new ItemEntity(level, m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        level.m_7967_(item);
        return item;
    }

    public void closeContainer() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    public void attack(Entity target) {
        ItemStack weapon = m_21205_();
        // No attack-cooldown scaling, critical hits, knockback or sweep, all of which Minecraft's
        // attack applies.
        float damage = (float) m_21051_(Attributes.ATTACK_DAMAGE).getValue();
        if (weapon.m_41720_() instanceof SwordItem sword) damage += sword.m_43299_();
        if (target instanceof LivingEntity living) {
            damage += EnchantmentHelper.m_44833_(weapon, living.m_6336_());
            if (living.m_6469_(m_269291_().playerAttack(this), damage) && !weapon.m_41619_()) weapon.m_41720_().m_7579_(weapon, living, this);
        }
    }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        for (int i = 0; i < inventory.items.size(); i++) {
            ItemStack stack = inventory.items.get(i);
            if (!stack.m_41619_()) stack.m_41720_().m_6883_(stack, level, this, i, i == inventory.selected);
        }
        cooldowns.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
