// Stand-in for Minecraft's SoundManager: keeps and ticks playing sounds, drops stopped ones.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;

public class SoundManager {
    public final List<AbstractTickableSoundInstance> playing = new ArrayList<>();

    public void m_120367_(AbstractTickableSoundInstance sound) { playing.add(sound); }

    public void tick() {
        for (AbstractTickableSoundInstance sound : List.copyOf(playing)) sound.m_7788_();
        playing.removeIf(AbstractTickableSoundInstance::isStopped);
    }
}
