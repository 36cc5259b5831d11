// Stand-in for Minecraft's SwordItem: a weapon with attack damage and speed.
package net.minecraft.world.item;

import net.minecraft.world.entity.LivingEntity;

public class SwordItem extends Item {
    private final float attackDamage;
    final float attackSpeed;

    public SwordItem(Tiers tier, int attackDamage, float attackSpeed, Properties properties) {
        super(properties.m_41503_(tier.uses));
        this.attackDamage = attackDamage + tier.attackDamageBonus;
        this.attackSpeed = attackSpeed;
    }

    public float m_43299_() { return attackDamage; }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // No break event is broadcast, unlike Minecraft's sword.
        stack.m_41622_(1, attacker, e -> {});
        return true;
    }
}
