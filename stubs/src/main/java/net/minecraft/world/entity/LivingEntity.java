// Stand-in for Minecraft's LivingEntity: health, attributes, effects, held items and item use.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
    private float health;
    private ItemStack useItem = ItemStack.f_41583_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private int useItemRemaining;

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        for (Attribute a : List.of(Attributes.MAX_HEALTH, Attributes.ATTACK_DAMAGE, Attributes.f_22283_)) attributes.put(a, new AttributeInstance(a));
        health = m_21233_();
    }

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }

    public float m_21223_() { return health; }

    public void setHealth(float health) { this.health = health; }

    public float m_21233_() { return (float) attributes.get(Attributes.MAX_HEALTH).getValue(); }

    @Override
    public boolean m_6084_() { return super.m_6084_() && health > 0; }

    public MobType m_6336_() { return MobType.UNDEFINED; }

    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }

    /**
     * Unlike Minecraft, no armor reduction or post-hit invulnerability window applies, and
     * reaching zero health removes the entity at once instead of running the death sequence.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (isInvulnerable() || !m_6084_()) return false;
        LivingHurtEvent event = new LivingHurtEvent(this, source, amount);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getAmount() <= 0) return false;
        health = Math.max(0, health - event.getAmount());
        if (health == 0) m_142687_(RemovalReason.KILLED);
        return true;
    }

    public boolean m_7292_(MobEffectInstance effect) {
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public MobEffectInstance getEffect(MobEffect effect) { return effects.get(effect); }

    /**
     * Always empty in this stub; Minecraft returns the item held in that hand's equipment slot.
     */
    public ItemStack m_21120_(InteractionHand hand) { return ItemStack.f_41583_; }

    public ItemStack m_21205_() { return m_21120_(InteractionHand.MAIN_HAND); }

    public boolean m_6117_() { return !useItem.m_41619_(); }

    public ItemStack m_21211_() { return useItem; }

    public InteractionHand m_7655_() { return usedHand; }

    public int getUseItemRemainingTicks() { return useItemRemaining; }

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        useItem = stack;
        usedHand = hand;
        useItemRemaining = stack.m_41720_().m_8105_(stack);
    }

    public void stopUsingItem() { useItem = ItemStack.f_41583_; }

    public void m_6674_(InteractionHand hand) {}

    public void m_21190_(InteractionHand hand) {}

    @Override
    public void m_8119_() {
        super.m_8119_();
        for (MobEffectInstance effect : List.copyOf(effects.values())) {
            if (!effect.tick(this)) effects.remove(effect.getEffect());
        }
        if (m_6117_()) {
            if (m_21120_(usedHand) != useItem) stopUsingItem();
            else {
                useItem.m_41720_().m_5929_(level, this, useItem, useItemRemaining);
                // When the count reaches zero Minecraft finishes using the item and applies its
                // result, while this stub only stops using it.
                if (--useItemRemaining == 0) stopUsingItem();
            }
        }
    }
}
