// Stand-in for Minecraft's MutableComponent: literal or translated text with style and siblings.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.contents.TranslatableContents;

public class MutableComponent implements Component {
    private final Object contents;
    private final List<Component> siblings = new ArrayList<>();
    private final Style style = new Style();

    MutableComponent(Object contents) { this.contents = contents; }

    public Object m_214077_() { return contents; }

    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }

    /**
     * Any format without a colour sets bold here, whereas Minecraft applies italic, underline and
     * the other formats as themselves.
     */
    public MutableComponent m_130940_(ChatFormatting format) {
        if (format.m_126665_() != null) style.color = new TextColor(format.m_126665_());
        else style.bold = true;
        return this;
    }

    public MutableComponent m_130944_(ChatFormatting... formats) {
        for (ChatFormatting f : formats) m_130940_(f);
        return this;
    }

    @Override
    public Style m_7383_() { return style; }

    @Override
    public List<Component> m_7360_() { return siblings; }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(contents instanceof TranslatableContents t ? t.resolve() : (String) contents);
        siblings.forEach(s -> sb.append(s.getString()));
        return sb.toString();
    }
}
