// Stand-in for Minecraft's Language: the en_us translations of the given namespaces, read with Gson from
// assets/<namespace>/lang/en_us.json on the class path; a key without a translation stays as it is.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public final class Language {
    /**
     * Starts with no translations, so every key comes back unchanged until inject is called;
     * Minecraft's starting instance already holds the vanilla en_us strings.
     */
    private static Language instance = new Language(Map.of());
    private final Map<String, String> translations;

    private Language(Map<String, String> translations) {
        this.translations = Map.copyOf(translations);
    }

    public static Language getInstance() {
        return instance;
    }

    public static void inject(Language language) {
        instance = language;
    }

    public static Language loadFrom(String... namespaces) {
        Map<String, String> translations = new HashMap<>();
        for (String namespace : namespaces) {
            try (InputStream stream = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
                if (stream != null) {
                    translations.putAll(new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8),
                            new TypeToken<Map<String, String>>() { }.getType()));
                }
            } catch (IOException exception) {
                throw new UncheckedIOException(exception);
            }
        }
        return new Language(translations);
    }

    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
