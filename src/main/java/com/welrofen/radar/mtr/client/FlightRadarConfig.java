/*
 * Holds the radar's single user setting and stores it as pretty-printed JSON in
 * flightradar-mod-for-mtr4.json in the Fabric config directory. INSTANCE is loaded once, when the
 * class is first used. The screen changes its field directly and then calls save to write INSTANCE
 * back.
 */
package com.welrofen.radar.mtr.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class FlightRadarConfig {

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("flightradar-mod-for-mtr4.json");

    public boolean showAirlineAbovePlane = true;

    public static FlightRadarConfig INSTANCE = load();

    private static FlightRadarConfig load() {
        try {
            // A missing, unreadable or empty file, or one holding just "null", yields defaults.
            FlightRadarConfig config = Files.exists(PATH)
                    ? GSON.fromJson(Files.readString(PATH), FlightRadarConfig.class)
                    : null;
            return config != null ? config : new FlightRadarConfig();
        } catch (Exception ignored) {
            return new FlightRadarConfig();
        }
    }

    public static void save() {
        try {
            Files.createDirectories(PATH.getParent());
            // This also creates the airlines folder, so there is a place for the PNG files that
            // AirlineImageLoader reads.
            Files.createDirectories(AirlineImageLoader.DIRECTORY);
            Files.writeString(PATH, GSON.toJson(INSTANCE));
        } catch (IOException ignored) {
        }
    }
}
