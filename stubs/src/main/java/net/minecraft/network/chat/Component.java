// Stand-in for Minecraft's Component: chat text.
package net.minecraft.network.chat;

import java.util.List;
import net.minecraft.network.chat.contents.TranslatableContents;

public interface Component {
    String getString();

    Style m_7383_();

    List<Component> m_7360_();

    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }

    static MutableComponent m_237115_(String key) { return new MutableComponent(new TranslatableContents(key)); }

    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(new TranslatableContents(key, args)); }
}
