// Stand-in for Minecraft's Attributes.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MAX_HEALTH = new Attribute("attribute.name.generic.max_health", 20);
    /**
     * Minecraft defaults this to 2, and 1 is only the player's base.
     */
    public static final Attribute ATTACK_DAMAGE = new Attribute("attribute.name.generic.attack_damage", 1);
    public static final Attribute f_22283_ = new Attribute("attribute.name.generic.attack_speed", 4);
}
