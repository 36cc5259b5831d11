// Stand-in for Minecraft's TranslatableContents: a lang key with arguments.
package net.minecraft.network.chat.contents;

import java.util.IllegalFormatException;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;

public class TranslatableContents {
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, Object... args) { this.key = key; this.args = args; }

    public String m_237508_() { return key; }

    public String resolve() {
        Object[] text = new Object[args.length];
        for (int i = 0; i < args.length; i++) text[i] = args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]);
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // Full String.format runs here, while Minecraft accepts only %s, %1$s and %% in lang
            // patterns.
            return String.format(pattern, text);
        } catch (IllegalFormatException e) {
            return pattern;
        }
    }
}
