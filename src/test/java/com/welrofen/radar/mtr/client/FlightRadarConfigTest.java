package com.welrofen.radar.mtr.client;

import static org.junit.jupiter.api.Assertions.assertFalse;

import com.welrofen.radar.mtr.Game;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * The config is read once per run, so this class runs in a JVM of its own.
 */
class FlightRadarConfigTest {

    @Test
    void savedAirlineTagSettingIsReadAtStart() throws Exception {
        Files.createDirectories(Path.of("config"));
        // Written before start, which is when the config is read.
        Files.writeString(Path.of("config", "flightradar-mod-for-mtr4.json"), "{\"showAirlineAbovePlane\": false}");
        Game.start();
        Game.world(Game.EASYJET_WORLD);
        Game.openRadar();
        // The saved false hides the airline tag without S being pressed.
        assertFalse(Game.render().texts().contains("easyJet"));
    }
}
