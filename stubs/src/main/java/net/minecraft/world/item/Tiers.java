// Stand-in for Minecraft's tool tiers.
package net.minecraft.world.item;

public enum Tiers {
    NETHERITE(2031, 4);

    final int uses;
    final float attackDamageBonus;

    Tiers(int uses, float attackDamageBonus) { this.uses = uses; this.attackDamageBonus = attackDamageBonus; }
}
