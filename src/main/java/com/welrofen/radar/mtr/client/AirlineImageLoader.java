/*
 * Looks up airline images by key as PNG files in the airlines folder of the Fabric config
 * directory and turns each into a texture identifier that the radar screen draws above planes.
 * Results are cached per key for the life of the game: found keys go in CACHE and absent or
 * unreadable ones in MISSING. As a result each file is read at most once, and a file added after
 * its key was marked missing is not picked up.
 */
package com.welrofen.radar.mtr.client;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_2960;
import net.minecraft.class_310;

public final class AirlineImageLoader {

    public static final Path DIRECTORY = FabricLoader.getInstance().getConfigDir()
            .resolve("flightradar-mod-for-mtr4").resolve("airlines");
    private static final Map<String, class_2960> CACHE = new HashMap<>();
    private static final Map<String, Boolean> MISSING = new HashMap<>();

    public static class_2960 get(String key) {
        if (CACHE.containsKey(key)) return CACHE.get(key);
        if (MISSING.containsKey(key)) return null;

        Path file = DIRECTORY.resolve(key + ".png");
        if (!Files.exists(file)) {
            MISSING.put(key, true);
            return null;
        }

        try (InputStream stream = Files.newInputStream(file)) {
            var texture = class_310.method_1551().method_1531()
                    .method_4617("flightradar_airline_" + key,
                            new class_1043(class_1011.method_4309(stream)));
            CACHE.put(key, texture);
            return texture;
        } catch (Exception ignored) {
            MISSING.put(key, true);
            return null;
        }
    }

    private AirlineImageLoader() {
    }
}
