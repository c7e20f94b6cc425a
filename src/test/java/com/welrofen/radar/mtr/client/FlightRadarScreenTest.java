/*
 * Checks the radar screen end to end. Each test loads a world, opens the radar with the phone and
 * then either reads rendered frames or feeds mouse and key input. Frames are read as ARGB pixels
 * at map positions worked out from the fitted scale, and as the strings drawn. A click returning
 * true means an aircraft lies under that point, which is how pan, zoom and recentre are verified.
 * All tests share one client and one config file, which the setup empties and pairs with a black
 * logo before launch.
 */
package com.welrofen.radar.mtr.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.welrofen.radar.mtr.Game;
import com.welrofen.radar.mtr.Game.Frame;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import javax.imageio.ImageIO;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.mtr.mod.client.MinecraftClientData;

/**
 * The map is 404×340 px with its centre at (220, 208), on a 640×400 screen.
 */
class FlightRadarScreenTest {

    private static final int MAP = 0xFF0E1A22;
    private static final int MOVING = 0xFFFFC857;
    private static final int STOPPED = 0xFF9CA3AF;
    /**
     * The logo is a black 128×32 image.
     */
    private static final int LOGO = 0xFF000000;
    private static final Path CONFIG = Path.of("config", "flightradar-mod-for-mtr4.json");
    /**
     * The first frame centres on x 200000 at about 990 blocks per pixel, so A (400000) is just off
     * the map, B (200010) at its centre and C (20) at its left edge.
     */
    private static final String FAR_WORLD = "{vehicles:["
            + "{id:1,name:A,transportMode:AIRPLANE,headPosition:{x:400000,y:100,z:0}},"
            + "{id:2,name:B,transportMode:AIRPLANE,headPosition:{x:200010,y:100,z:0}},"
            + "{id:3,name:C,transportMode:AIRPLANE,headPosition:{x:20,y:100,z:0}}]}";

    @BeforeAll
    static void start() throws Exception {
        // The logo is written before launch; the tag test expects it drawn for depot 1's plane,
        // while the plane without a logo file gets a labelled box.
        Path logo = Files.createDirectories(Path.of("config", "flightradar-mod-for-mtr4", "airlines")).resolve("ryanair.png");
        // An interrupted save can leave the config empty; the defaults hold then.
        Files.writeString(CONFIG, "");
        ImageIO.write(new BufferedImage(128, 32, BufferedImage.TYPE_INT_RGB), "png", logo.toFile());
        Game.start();
    }

    /**
     * Fit: x from -500 to 500 is 1256 blocks over 404 px, so 500 blocks are 161 px.
     */
    @Test
    void radarShowsAirplanesTurnedToTheirHeading() throws Exception {
        Game.world("{platformIdMap:{10:{midPosition:{x:2000,y:100,z:0}}}, vehicles:["
                + "{id:1,name:A,transportMode:AIRPLANE,headPosition:{x:-500,y:100,z:0}},"
                + "{id:2,name:B,transportMode:AIRPLANE,headPosition:{x:500,y:100,z:0},speed:0.02,moving:true,vehicleExtraData:{nextPlatformId:10}},"
                + "{id:3,name:T,transportMode:TRAIN,headPosition:{x:-250,y:100,z:0}}]}");
        // The radar must answer false here, unlike the base screen's true.
        assertFalse(Game.openRadar().method_25421());
        Frame first = Game.render();
        assertTrue(first.texts().contains("Flight Radar"));
        assertTrue(first.texts().stream().anyMatch(text -> text.startsWith("Drag: pan")));
        assertTrue(first.texts().contains("Click an aircraft on the map."));
        // A at x -500 is 161 px left of 220, at 59, and is stopped; B at 500 is at 381 and moving.
        assertEquals(STOPPED, first.pixel(59, 208));
        assertEquals(MOVING, first.pixel(381, 208));
        // Train T at x -250 would land near x 140 (220 - 80); the map colour there shows trains
        // are not drawn.
        assertEquals(MAP, first.pixel(140, 208));
        // The pixel 9 px above B's centre belongs to its shape in the first frame.
        assertEquals(MOVING, first.pixel(381, 199));

        // After one tick the filled pixel 9 px from B is expected to its right instead of above
        // it, matching B's heading east toward platform 10 at x 2000.
        MinecraftClientData.getInstance().tick();
        Frame second = Game.render();
        assertEquals(MOVING, second.pixel(390, 208));
        assertNotEquals(MOVING, second.pixel(381, 199));

        Game.world("{vehicles:[{id:3,name:T,transportMode:TRAIN,headPosition:{x:-250,y:100,z:0}}]}");
        assertTrue(Game.render().texts().contains("No MTR aircraft found."));
    }

    /**
     * Fit: centre (0, 150) at 2.12 blocks per pixel puts Alpha at (78, 137), Bravo at (362, 137)
     * and Charlie at (220, 279).
     */
    @Test
    void clickShowsFlightInformation() throws Exception {
        // Alpha is moving toward platform 10 with a blank current station; Bravo has an unknown
        // depot 9 and an empty route name; Charlie has no route data.
        Game.world("{depotIdMap:{1:{name:'TUI Hangar'}}, platformIdMap:{10:{midPosition:{x:0,y:100,z:0}}}, vehicles:["
                + "{id:1,name:Alpha,transportMode:AIRPLANE,headPosition:{x:-300,y:100,z:0},speed:0.02,moving:true,onRoute:true,"
                + "vehicleExtraData:{depotId:1,nextPlatformId:10,thisRouteName:R1,nextRouteDestination:Dest,"
                + "previousStationName:S0,thisStationName:' ',nextStationName:S2}},"
                + "{id:2,name:Bravo,transportMode:AIRPLANE,headPosition:{x:300,y:100,z:0},onRoute:true,"
                + "vehicleExtraData:{depotId:9,nextPlatformId:10,thisRouteName:'',previousRouteName:Old,thisRouteDestination:Home}},"
                + "{id:3,name:Charlie,transportMode:AIRPLANE,headPosition:{x:0,y:100,z:300}}]}");
        var screen = Game.openRadar();
        Game.render();
        // (300, 300) is on the map but far from all three aircraft, so the click is not handled
        // and nothing is selected.
        assertFalse(screen.method_25402(300, 300, 0));
        assertTrue(Game.render().texts().contains("Click an aircraft on the map."));

        assertTrue(screen.method_25402(78, 137, 0));
        Frame alpha = Game.render();
        // x 450 lies right of the map, which ends at x 422, so this pixel is in the information
        // panel.
        assertEquals(0xFFE5007E, alpha.pixel(450, 80));
        // 11 px above Alpha turns white once it is selected.
        assertEquals(0xFFFFFFFF, alpha.pixel(78, 126));
        // The blank station shows as En route, and 300 blocks to platform 10 at speed 0.02 give
        // 15000, shown as 0m 15s.
        assertTrue(alpha.texts().containsAll(List.of("Alpha", "AIRBORNE", "TUI Hangar", "R1", "Dest",
                "S0  →  En route  →  S2", "0m 15s to next stop", "X -300  Y 100  Z 0")));

        assertTrue(screen.method_25402(362, 137, 0));
        List<String> bravo = Game.render().texts();
        // Bravo's empty route name falls back to previousRouteName, its missing depot and previous
        // station show Unknown depot and Origin, and a stopped aircraft gets no arrival time.
        assertTrue(bravo.containsAll(List.of("Bravo", "AT PLATFORM", "Unknown depot", "Old", "Home",
                "Origin  →  En route  →  Home", "Unavailable while stopped")));

        assertTrue(screen.method_25402(220, 279, 0));
        List<String> charlie = Game.render().texts();
        assertTrue(charlie.containsAll(List.of("Charlie", "AT SIDING", "No route", "Unknown",
                "Origin  →  En route  →  Unknown")));
    }

    @Test
    void leftDragPans() throws Exception {
        var screen = openFarWorld();
        // B sits at the centre, so (250, 228), 30 px right and 20 px below it, stays empty until a
        // left drag of (30, 20) carries B there; a drag with button 1 must not pan.
        assertFalse(screen.method_25402(250, 228, 0));
        screen.method_25403(250, 228, 1, 30, 20);
        assertFalse(screen.method_25402(250, 228, 0));
        assertTrue(screen.method_25403(250, 228, 0, 30, 20));
        assertTrue(screen.method_25402(250, 228, 0));
    }

    /**
     * At 0.5 blocks per pixel B is 20 px right of the centre; at 2000, A is 100 px right.
     */
    @Test
    void scrollZoomsWithinBounds() throws Exception {
        var screen = openFarWorld();
        // Each loop of sixty steps must end on the bound itself, or the clicks at 240 and 320
        // miss.
        for (int i = 0; i < 60; i++) screen.method_25401(0, 0, 1);
        assertTrue(screen.method_25402(240, 208, 0));
        for (int i = 0; i < 60; i++) screen.method_25401(0, 0, -1);
        assertTrue(screen.method_25402(320, 208, 0));
    }

    @Test
    void keyRRecentersOnThePlayer() throws Exception {
        var screen = openFarWorld();
        for (int i = 0; i < 60; i++) screen.method_25401(0, 0, 1);
        // At 0.5 blocks per pixel, 40 px right of the centre is x 200020, where no aircraft is.
        assertFalse(screen.method_25402(260, 208, 0));
        // Key code 82 is R in GLFW; the test expects the player at x 0, so C at x 20 is then 40 px
        // right, at 260.
        assertTrue(screen.method_25404(82, 0, 0));
        assertTrue(screen.method_25402(260, 208, 0));
    }

    @Test
    void keySTogglesAirlineTagsAndSavesThem() throws Exception {
        Game.world(Game.EASYJET_WORLD);
        var screen = Game.openRadar();
        assertTrue(Game.render().texts().contains("easyJet"));
        // Key code 83 is S; each press flips the tag and writes the new setting to CONFIG at once.
        assertTrue(screen.method_25404(83, 0, 0));
        assertFalse(Game.render().texts().contains("easyJet"));
        assertFalse(savedShowAirline());
        // Pressing again restores true, so the config file ends as this test found it.
        screen.method_25404(83, 0, 0);
        assertTrue(Game.render().texts().contains("easyJet"));
        assertTrue(savedShowAirline());
    }

    /**
     * Planes at x -300 and 300 are drawn at 78 and 362; tags span 48×12 px, 28 to 16 px above.
     */
    @Test
    void airlineTagIsTheLogoWhenPresentElseALabelledBox() throws Exception {
        Game.world("{depotIdMap:{1:{name:'Ryanair Base'},2:{name:'easyJet Base'}}, vehicles:["
                + "{id:1,name:R,transportMode:AIRPLANE,headPosition:{x:-300,y:100,z:0},vehicleExtraData:{depotId:1}},"
                + "{id:2,name:E,transportMode:AIRPLANE,headPosition:{x:300,y:100,z:0},vehicleExtraData:{depotId:2}}]}");
        Game.openRadar();
        Frame frame = Game.render();
        // R's tag spans x 54 to 102 and y 180 to 192, so (78, 186) is inside the logo.
        assertEquals(LOGO, frame.pixel(78, 186));
        assertFalse(frame.texts().contains("RYANAIR"));
        // E's tag starts at x 338 and y 180; (339, 181) is just inside its box, on fill rather
        // than text.
        assertEquals(0xFFFF6600, frame.pixel(339, 181));
        assertTrue(frame.texts().contains("easyJet"));
    }

    private static FlightRadarScreen openFarWorld() throws Exception {
        Game.world(FAR_WORLD);
        FlightRadarScreen screen = Game.openRadar();
        // Rendering once lets the first frame fit the view, which the clicks depend on.
        Game.render();
        return screen;
    }

    private static boolean savedShowAirline() throws Exception {
        // Reads the flag straight from the saved file, so the test proves it was written, not just
        // held in memory.
        return JsonParser.parseString(Files.readString(CONFIG)).getAsJsonObject().get("showAirlineAbovePlane").getAsBoolean();
    }
}
