// Stand-in for Minecraft's net.minecraft.advancements.AdvancementManager: advancements read from assets/<ns>/advancements/<path>.json.
package net.minecraft.advancements;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.util.ResourceLocation;

public class AdvancementManager {
    private final Map<String, Optional<Advancement>> loaded = new HashMap<>();

    /** getAdvancement: loaded from the classpath on first request; null when there is no such resource. */
    public Advancement func_192778_a(ResourceLocation id) {
        // Minecraft reads all advancements when the manager loads, and it logs and skips a file
        // that fails to parse. This stub instead reads each advancement on first request and
        // throws IllegalStateException for a bad file.
        return loaded.computeIfAbsent(id.toString(), k -> Optional.ofNullable(load(id))).orElse(null);
    }

    private static Advancement load(ResourceLocation id) {
        String s = id.toString();
        int colon = s.indexOf(':');
        String ns = colon < 0 ? "minecraft" : s.substring(0, colon), path = s.substring(colon + 1);
        String resource = "assets/" + ns + "/advancements/" + path + ".json";
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        if (cl == null) cl = AdvancementManager.class.getClassLoader();
        try (InputStream in = cl.getResourceAsStream(resource)) {
            if (in == null) return null;
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(r).getAsJsonObject();
                List<String> criteria = new ArrayList<>();
                if (json.has("criteria")) criteria.addAll(json.getAsJsonObject("criteria").keySet());
                return new Advancement(id, title(json, s), criteria);
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Bad advancement " + resource + ": " + e.getMessage(), e);
        }
    }

    /** display.title as plain text, its "text", or its "translate" key; else the id. */
    private static String title(JsonObject json, String fallback) {
        if (!json.has("display") || !json.getAsJsonObject("display").has("title")) return fallback;
        JsonElement t = json.getAsJsonObject("display").get("title");
        if (t.isJsonPrimitive()) return t.getAsString();
        if (t.isJsonObject() && t.getAsJsonObject().has("text")) return t.getAsJsonObject().get("text").getAsString();
        if (t.isJsonObject() && t.getAsJsonObject().has("translate")) return t.getAsJsonObject().get("translate").getAsString();
        return fallback;
    }
}
