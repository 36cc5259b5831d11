// Stand-in for Minecraft's GsonHelper: typed JSON member access with defaults.
package net.minecraft.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

public class GsonHelper {
    private static JsonElement member(JsonObject json, String key) {
        if (!json.has(key)) throw new JsonSyntaxException("Missing " + key);
        return json.get(key);
    }

    /**
     * Accepts any primitive, because Gson's getAsString converts numbers and booleans, whereas
     * Minecraft's helper throws unless the member is a string.
     */
    public static String m_13906_(JsonObject json, String key) { return member(json, key).getAsString(); }

    public static String m_13851_(JsonObject json, String key, String fallback) { return json.has(key) ? m_13906_(json, key) : fallback; }

    public static int m_13927_(JsonObject json, String key) { return member(json, key).getAsInt(); }

    public static int m_13824_(JsonObject json, String key, int fallback) { return json.has(key) ? m_13927_(json, key) : fallback; }

    public static float m_13820_(JsonObject json, String key, float fallback) { return json.has(key) ? member(json, key).getAsFloat() : fallback; }

    public static boolean m_13885_(JsonObject json, String key) { return json.has(key) && json.get(key).isJsonArray(); }

    public static JsonArray m_13933_(JsonObject json, String key) { return member(json, key).getAsJsonArray(); }

    public static JsonObject m_13930_(JsonObject json, String key) { return member(json, key).getAsJsonObject(); }
}
