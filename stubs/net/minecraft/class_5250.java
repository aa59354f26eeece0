package net.minecraft;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft 1.21.1 {@code text.MutableText}; translations come from the loaded language. */
public class class_5250 implements class_2561 {
    private static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    class_5250(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** Loads a mod's {@code assets/<modId>/lang/en_us.json}, as the game does for each mod at start. */
    public static void loadLanguage(String modId) {
        InputStream in = class_5250.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json");
        if (in == null) return;
        Map<String, String> entries = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8),
                new TypeToken<Map<String, String>>() { }.getType());
        LANGUAGE.putAll(entries);
    }

    /** The translation, or the key itself when the language has none (as the game shows it). */
    @Override
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }

    /** The translation key, or the literal text. */
    public String key() {
        return text;
    }
}
