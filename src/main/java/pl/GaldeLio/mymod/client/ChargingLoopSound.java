/*
 * Plays a looping sound that follows one player and can be faded out. The constructor copies the
 * player's position and the given volume into the sound. On each tick the position is refreshed
 * and the volume is stepped. Once fadeOut has been called, the volume drops by 0.5 per tick until
 * it reaches zero.
 */
package pl.GaldeLio.mymod.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ChargingLoopSound extends AbstractTickableSoundInstance {
    private final Player player;
    /**
     * Set only by fadeOut and never cleared, so a loop that has started fading cannot be resumed.
     */
    private boolean fadingOut = false;
    private float targetVolume;

    public ChargingLoopSound(SoundEvent loopEvent, Player player, float fixedVolume) {
        // Takes the random source from the client's current level, so this must only be built
        // while a level is loaded.
        super(loopEvent, SoundSource.PLAYERS, Minecraft.m_91087_().f_91073_.f_46441_);
        this.player = player;
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119582_ = false;
        this.f_119575_ = (float) player.m_20185_();
        this.f_119576_ = (float) player.m_20186_();
        this.f_119577_ = (float) player.m_20189_();
        this.f_119573_ = fixedVolume;
        this.targetVolume = fixedVolume;
        this.f_119574_ = 1.0f;
    }

    public void fadeOut() {
        this.fadingOut = true;
    }

    @Override
    public void m_7788_() {
        // A null player, or one for whom m_6084_ returns false, ends the sound at once with no
        // fade.
        if (player == null || !player.m_6084_()) {
            this.m_119609_();
            return;
        }

        this.f_119575_ = (float) player.m_20185_();
        this.f_119576_ = (float) player.m_20186_();
        this.f_119577_ = (float) player.m_20189_();

        if (fadingOut) {
            // Fade out - zmniejszaj głośność o 0.5 na tick
            this.f_119573_ -= 0.5f;
            // Example: from volume 0.8 the next ticks give 0.3 and then -0.2, which is clamped to
            // 0 and m_119609_ is called, so the fade lasts two ticks.
            if (this.f_119573_ <= 0.01f) {
                this.f_119573_ = 0.0f;
                this.m_119609_();
            }
        } else {
            // Ramp-up / ramp-down towards targetVolume
            if (this.f_119573_ < targetVolume) {
                // Steps by at most 0.02 per tick and never passes targetVolume, e.g. 0.5 toward
                // 0.56 goes 0.52, 0.54, 0.56.
                this.f_119573_ = Math.min(targetVolume, this.f_119573_ + 0.02f);
            }
            if (this.f_119573_ > targetVolume) {
                this.f_119573_ = Math.max(targetVolume, this.f_119573_ - 0.02f);
            }
        }
    }
}
