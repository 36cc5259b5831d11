// Stand-in for Minecraft's Language: en_us strings read from every loaded namespace's lang file.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Language INSTANCE = new Language();
    private final Map<String, String> table = new HashMap<>();

    public static Language getInstance() { return INSTANCE; }

    /**
     * Keys load only when this is called for a namespace, unlike Minecraft, which fills the table
     * from all resource packs.
     */
    public void load(String namespace) {
        try (InputStream in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in == null) return;
            JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                    .entrySet().forEach(e -> table.put(e.getKey(), e.getValue().getAsString()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    public String getOrDefault(String key) { return table.getOrDefault(key, key); }
}
