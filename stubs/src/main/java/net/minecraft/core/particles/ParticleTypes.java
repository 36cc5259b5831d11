// Stand-in for the vanilla particle types the mod spawns, named by their fields.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType f_123762_ = new SimpleParticleType("f_123762_");
    public static final SimpleParticleType f_123765_ = new SimpleParticleType("f_123765_");
    public static final SimpleParticleType f_123809_ = new SimpleParticleType("f_123809_");
    public static final SimpleParticleType f_123810_ = new SimpleParticleType("f_123810_");
    public static final SimpleParticleType f_175834_ = new SimpleParticleType("f_175834_");
}
