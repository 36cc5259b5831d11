// Stand-in for Minecraft's DamageSources: makers of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    public DamageSource m_269425_() { return new DamageSource("generic", null, null); }

    public DamageSource m_269390_(Entity projectile, Entity owner) { return new DamageSource("thrown", projectile, owner); }

    public DamageSource playerAttack(Player player) { return new DamageSource("player", player, player); }
}
