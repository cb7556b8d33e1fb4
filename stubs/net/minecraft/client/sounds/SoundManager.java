// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.sounds;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;

import org.slf4j.Logger;

/** Plays (records) only the sounds that assets/<namespace>/sounds.json declares, as the game does. */
public class SoundManager {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final Map<String, JsonObject> soundsJson = new HashMap<>();
    private final List<ResourceLocation> played = new ArrayList<>();

    public void m_120367_(SoundInstance sound) {
        ResourceLocation location = sound.getLocation();
        if (declared(location.getNamespace()).has(location.getPath())) {
            played.add(location);
        } else {
            LOGGER.warn("Unable to play unknown soundEvent: {}", location);
        }
    }

    private JsonObject declared(String namespace) {
        return soundsJson.computeIfAbsent(namespace, ns -> {
            // Reads one sounds.json per namespace from the classpath and caches it for good;
            // Minecraft merges the file from every resource pack and rereads it on reload.
            try (InputStream in = SoundManager.class.getClassLoader().getResourceAsStream("assets/" + ns + "/sounds.json")) {
                return in == null ? new JsonObject() : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    public List<ResourceLocation> played() { return played; }
}
