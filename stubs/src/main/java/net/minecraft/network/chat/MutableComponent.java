// Stand-in for Minecraft 1.21.1's MutableComponent (not the real game): styles are taken but change no text.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Map<String, String> LANG = new HashMap<>();
    private static final Set<String> LOADED = new HashSet<>();
    private final String text;
    private final boolean translate;

    MutableComponent(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public MutableComponent withStyle(ChatFormatting... formats) { return this; }

    @Override
    public String getString() { return translate ? lookup(text) : text; }

    /** Loads, once per namespace named by a part of the key, every assets/<ns>/lang/en_us.json on the classpath. */
    private static synchronized String lookup(String key) {
        // Unlike the game's language, which is loaded up front, a key resolves only when its
        // namespace is one of its own dot-separated parts, so "block.ns.stone" reads ns's file.
        for (String ns : key.split("\\."))
            if (ns.matches("[a-z0-9_.-]+") && LOADED.add(ns))
                try {
                    ClassLoader cl = MutableComponent.class.getClassLoader();
                    for (URL url : Collections.list(cl.getResources("assets/" + ns + "/lang/en_us.json")))
                        try (var r = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            new Gson().fromJson(r, JsonObject.class).entrySet().forEach(e -> LANG.putIfAbsent(e.getKey(), e.getValue().getAsString()));
                        }
                } catch (Exception e) {
                    System.out.println("Cannot read the " + ns + " language file: " + e);
                }
        return LANG.getOrDefault(key, key);
    }
}
