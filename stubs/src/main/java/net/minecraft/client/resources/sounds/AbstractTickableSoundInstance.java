// Stand-in for Minecraft's tickable sounds: volume, pitch, position, and a stopped flag.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractTickableSoundInstance {
    protected float f_119573_ = 1, f_119574_ = 1;
    protected double f_119575_, f_119576_, f_119577_;
    protected boolean f_119578_, f_119582_;
    protected int f_119579_;
    private boolean stopped;

    /**
     * Ignores all three arguments, which the game keeps.
     */
    protected AbstractTickableSoundInstance(SoundEvent sound, SoundSource source, RandomSource random) {}

    public float getVolume() { return f_119573_; }

    public boolean isStopped() { return stopped; }

    protected final void m_119609_() { stopped = true; }

    public abstract void m_7788_();
}
