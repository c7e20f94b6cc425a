/*
 * Draws a live top-down radar of MTR airplanes on a map that can be panned and zoomed, with a
 * player marker and a side panel for the selected aircraft. Each frame, render rebuilds the
 * aircraft list from MinecraftClientData, fits the camera on the first frame only, and then draws
 * the grid, player, planes and labels through toScreenX and toScreenZ. Those two methods share
 * centerX, centerZ and blocksPerPixel with the mouse and key handlers that pan, zoom and select.
 * Headings come from vehicle positions remembered between calls, and airline tags come from depot
 * names.
 */
package com.welrofen.radar.mtr.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_7833;

import org.mtr.core.data.Platform;
import org.mtr.core.data.Position;
import org.mtr.core.data.TransportMode;
import org.mtr.core.tool.Vector;
import org.mtr.mod.client.MinecraftClientData;
import org.mtr.mod.data.VehicleExtension;

public final class FlightRadarScreen extends class_437 {

    private static final int PANEL_COLOR = 0xE819242E;
    private static final int MAP_COLOR = 0xFF0E1A22;
    private static final int GRID_COLOR = 0x283F5C70;
    private static final int PLANE_COLOR = 0xFFFFC857;
    private static final int PLAYER_COLOR = 0xFF47D7FF;

    /**
     * World X and Z shown at the middle of the map; panning, the R key and the first-frame fit
     * change them.
     */
    private double centerX;
    private double centerZ;
    /**
     * Zoom in world blocks per screen pixel; the fit and scrolling both clamp it to 0.5 through
     * 2000, and larger values show more of the world.
     */
    private double blocksPerPixel = 12.0;
    /**
     * Set after the first frame so the automatic fit runs once and does not undo later pans and
     * zooms.
     */
    private boolean cameraInitialized;
    /**
     * -1 means no selection; otherwise it is compared with vehicle ids when drawing the selection
     * bar and the side panel.
     */
    private long selectedAircraftId = -1L;
    private final Map<Long, Vector> previousPositions = new HashMap<>();
    private final Map<Long, Float> headings = new HashMap<>();

    public FlightRadarScreen() {
        super(class_2561.method_43471("flightradar-mod-for-mtr4.screen.title"));
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        method_25420(graphics);

        // The map fills the screen except for a 218-pixel column on the right for the side panel,
        // and is never narrower than 120 pixels; method_25402 repeats these bounds, so the two
        // must stay in step.
        int mapLeft = 18;
        int mapTop = 38;
        int mapRight = Math.max(mapLeft + 120, field_22789 - 218);
        int mapBottom = field_22790 - 22;
        int infoLeft = mapRight + 12;

        // Layers go back to front: the full panel, a 2-pixel border, then the map area over the
        // border's interior.
        graphics.method_25294(0, 0, field_22789, field_22790, PANEL_COLOR);
        graphics.method_25294(mapLeft - 2, mapTop - 2, mapRight + 2, mapBottom + 2, 0xFF53768B);
        graphics.method_25294(mapLeft, mapTop, mapRight, mapBottom, MAP_COLOR);

        List<Aircraft> aircraft = getAircraft();

        class_310 client = class_310.method_1551();
        // The fit uses this frame's aircraft, so it frames the aircraft present when the screen
        // opened.
        if (!cameraInitialized) {
            fitAllAircraftAndPlayer(aircraft, mapRight - mapLeft, mapBottom - mapTop, client);
            cameraInitialized = true;
        }
        drawGrid(graphics, mapLeft, mapTop, mapRight, mapBottom);

        if (client.field_1724 != null) {
            drawPlayer(graphics, mapLeft, mapTop, mapRight, mapBottom, client.field_1724.method_23317(), client.field_1724.method_23321());
        }

        // Planes are drawn after the player marker so they cover it where they overlap.
        for (Aircraft plane : aircraft) {
            drawAircraft(graphics, mapLeft, mapTop, mapRight, mapBottom, plane);
        }

        graphics.method_27535(field_22793, field_22785, mapLeft, 14, 0xFFFFFFFF);
        graphics.method_27535(field_22793, class_2561.method_43470("LIVE · MTR AIRCRAFT ONLY"), mapLeft + field_22793.method_27525(field_22785) + 10, 14, 0xFF6EE7B7);
        graphics.method_27535(field_22793, class_2561.method_43471("flightradar-mod-for-mtr4.screen.help"), mapLeft, field_22790 - 14, 0xFFB1C5D4);

        drawSidePanel(graphics, infoLeft, mapTop, aircraft);

        // super is called last so anything it draws sits on top of the radar.
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    /**
     * Builds a fresh snapshot of the airplanes that have a head position; because it also advances
     * the stored headings, every call counts as a new frame for direction tracking.
     */
    private List<Aircraft> getAircraft() {
        List<Aircraft> result = new ArrayList<>();
        MinecraftClientData data = MinecraftClientData.getInstance();

        for (VehicleExtension vehicle : data.vehicles) {
            if (vehicle.getTransportMode() != TransportMode.AIRPLANE) continue;

            Vector position = vehicle.getHeadPosition();
            if (position == null) continue;

            String depotName = "Unknown depot";
            var depot = data.depotIdMap.get(vehicle.vehicleExtraData.getDepotId());
            if (depot != null) depotName = depot.getName();

            // Moving takes priority; a stopped vehicle counts as at a platform when on route and
            // at a siding otherwise.
            String status = vehicle.isMoving() ? "AIRBORNE" : vehicle.getIsOnRoute() ? "AT PLATFORM" : "AT SIDING";
            // Each text falls back through its sources to a final literal; with no current route
            // name but a next one, for example, the next route is shown.
            String route = first(vehicle.vehicleExtraData.getThisRouteName(), vehicle.vehicleExtraData.getNextRouteName(), vehicle.vehicleExtraData.getPreviousRouteName(), "No route");
            String destination = first(vehicle.vehicleExtraData.getNextRouteDestination(), vehicle.vehicleExtraData.getThisRouteDestination(), "Unknown");
            // The path reads previous, current, next station; without a next station the
            // destination stands in.
            String path = first(vehicle.vehicleExtraData.getPreviousStationName(), "Origin") + "  →  "
                    + first(vehicle.vehicleExtraData.getThisStationName(), "En route") + "  →  "
                    + first(vehicle.vehicleExtraData.getNextStationName(), destination);
            var nextPlatform = data.platformIdMap.get(vehicle.vehicleExtraData.getNextPlatformId());
            String eta = estimateEta(position, nextPlatform, vehicle.getSpeed());

            // Heading follows the movement since the previous frame; kept as is while standing still
            var old = previousPositions.put(vehicle.getId(), position);
            // A vehicle seen for the first time keeps heading 0 until it has moved.
            float heading = headings.getOrDefault(vehicle.getId(), 0F);
            // A change under 0.01 blocks in X plus Z counts as standing still, which keeps the
            // last heading.
            if (old != null && Math.abs(position.x - old.x) + Math.abs(position.z - old.z) > 0.01) {
                // Measured clockwise from negative Z: a step of +1 in X gives atan2(1, 0) = 90
                // degrees, a step of -1 in Z gives 0, and a step of +1 in Z gives 180.
                heading = (float) Math.toDegrees(Math.atan2(position.x - old.x, -(position.z - old.z)));
            }
            headings.put(vehicle.getId(), heading);

            result.add(new Aircraft(
                    vehicle.getId(),
                    vehicle.getName(),
                    position.x,
                    position.y,
                    position.z,
                    vehicle.isMoving(),
                    depotName,
                    status,
                    route,
                    destination,
                    path,
                    eta,
                    heading
            ));
        }

        // Case-insensitive name order also decides which plane wins when click areas overlap in
        // method_25402.
        result.sort(Comparator.comparing(Aircraft::name, String.CASE_INSENSITIVE_ORDER));
        return result;
    }

    /**
     * The spacing comes from gridStepPixels, and the first line's offset is the map centre in
     * pixels taken modulo the step, so the lines slide as the map pans.
     */
    private void drawGrid(class_332 graphics, int left, int top, int right, int bottom) {
        int step = gridStepPixels();

        // Example: centerX 100 at 12 blocks per pixel gives round(-8.33) = -8 and floorMod(-8, 32)
        // = 24, so the first vertical line sits 24 pixels right of the left edge.
        int startX = left + floorMod((int) Math.round(-centerX / blocksPerPixel), step);
        int startZ = top + floorMod((int) Math.round(-centerZ / blocksPerPixel), step);

        for (int x = startX; x < right; x += step) {
            graphics.method_25294(x, top, x + 1, bottom, GRID_COLOR);
        }

        for (int z = startZ; z < bottom; z += step) {
            graphics.method_25294(left, z, right, z + 1, GRID_COLOR);
        }
    }

    /**
     * Centres on the bounding box of the player and all aircraft, starting from 0, 0 when there is
     * no player, and picks the zoom that fits that box plus a 256-block margin.
     */
    private void fitAllAircraftAndPlayer(List<Aircraft> aircraft, int mapWidth, int mapHeight, class_310 client) {
        double minX = client.field_1724 == null ? 0 : client.field_1724.method_23317();
        double maxX = minX;
        double minZ = client.field_1724 == null ? 0 : client.field_1724.method_23321();
        double maxZ = minZ;

        for (Aircraft plane : aircraft) {
            minX = Math.min(minX, plane.x);
            maxX = Math.max(maxX, plane.x);
            minZ = Math.min(minZ, plane.z);
            maxZ = Math.max(maxZ, plane.z);
        }

        centerX = (minX + maxX) / 2;
        centerZ = (minZ + maxZ) / 2;

        // Example: an X span of 1000 on a 400-pixel map gives 1256 / 400 = 3.14, and a Z span of
        // 200 on 300 pixels gives 1.52; the larger value is kept so that both spans fit.
        // Math.max(1, ...) guards against a zero or negative map size.
        double horizontalScale = (maxX - minX + 256) / Math.max(1, mapWidth);
        double verticalScale = (maxZ - minZ + 256) / Math.max(1, mapHeight);
        blocksPerPixel = clamp(Math.max(horizontalScale, verticalScale), 0.5, 2000);
    }

    private void drawPlayer(class_332 graphics, int left, int top, int right, int bottom, double worldX, double worldZ) {
        int x = toScreenX(left, right, worldX);
        int z = toScreenZ(top, bottom, worldZ);
        // Markers that fall off the map are skipped rather than clipped.
        if (!inside(left, top, right, bottom, x, z)) return;

        // A 9-pixel square with a 5-pixel white centre, both centred on the point.
        graphics.method_25294(x - 4, z - 4, x + 5, z + 5, PLAYER_COLOR);
        graphics.method_25294(x - 2, z - 2, x + 3, z + 3, 0xFFFFFFFF);
    }

    private void drawAircraft(class_332 graphics, int left, int top, int right, int bottom, Aircraft plane) {
        int x = toScreenX(left, right, plane.x);
        int z = toScreenZ(top, bottom, plane.z);
        if (!inside(left, top, right, bottom, x, z)) return;

        int color = plane.moving ? PLANE_COLOR : 0xFF9CA3AF;
        // The shape is drawn around 0, 0 after the matrix is moved to the plane and rotated by its
        // heading; the pop keeps this transform away from the selection bar and tag drawn
        // afterwards.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x, z, 0);
        graphics.method_51448().method_22907(class_7833.field_40718.rotationDegrees(plane.heading));
        // Fuselage, wings, tail and a nose block at negative Y, so at heading 0 the nose points up
        // the screen, toward negative world Z.
        graphics.method_25294(-1, -8, 2, 8, color);
        graphics.method_25294(-7, -1, 8, 2, color);
        graphics.method_25294(-4, 3, 5, 5, color);
        graphics.method_25294(-2, -10, 3, -7, color);
        graphics.method_51448().method_22909();

        if (plane.id == selectedAircraftId) {
            graphics.method_25294(x - 9, z - 12, x + 10, z - 10, 0xFFFFFFFF);
        }

        // The tag sits 20 pixels above the plane and is resolved from the depot name every frame;
        // AirlineImageLoader caches the file reads.
        if (FlightRadarConfig.INSTANCE.showAirlineAbovePlane) {
            drawAirlineTag(graphics, x, z - 20, Airline.fromDepot(plane.depotName));
        }
    }

    /**
     * Shows the plane in this frame's list whose id equals selectedAircraftId; if that plane has
     * dropped out of the list, the prompt appears while the id stays selected.
     */
    private void drawSidePanel(class_332 graphics, int left, int top, List<Aircraft> aircraft) {
        graphics.method_25294(left, top, field_22789 - 18, field_22790 - 22, 0xC80C141B);

        Aircraft plane = aircraft.stream().filter(item -> item.id == selectedAircraftId).findFirst().orElse(null);
        graphics.method_27535(field_22793, class_2561.method_43470("FLIGHT INFORMATION"), left + 10, top + 10, 0xFFFFFFFF);

        if (plane == null) {
            graphics.method_27535(field_22793, class_2561.method_43470(aircraft.isEmpty() ? "No MTR aircraft found." : "Click an aircraft on the map."), left + 10, top + 36, 0xFFB1C5D4);
            return;
        }

        Airline airline = Airline.fromDepot(plane.depotName);
        graphics.method_25294(left + 10, top + 34, field_22789 - 28, top + 61, airline.color);
        graphics.method_27535(field_22793, class_2561.method_43470(airline.label), left + 18, top + 43, 0xFFFFFFFF);

        int y = top + 74;
        // Each field call returns the y of the next row, 27 pixels lower, so the rows stack from
        // top + 74.
        y = field(graphics, left, y, "Aircraft", plane.name);
        y = field(graphics, left, y, "Status", plane.status);
        y = field(graphics, left, y, "Depot", plane.depotName);
        y = field(graphics, left, y, "Route", plane.route);
        y = field(graphics, left, y, "Destination", plane.destination);
        y = field(graphics, left, y, "Flight path", plane.path);
        y = field(graphics, left, y, "Estimated ETA", plane.eta);
        field(graphics, left, y, "Coordinates", "X " + Math.round(plane.x) + "  Y " + Math.round(plane.y) + "  Z " + Math.round(plane.z));
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // A left-button drag pans by the mouse movement scaled to world blocks, so the map follows
        // the cursor: 10 pixels right at 12 blocks per pixel moves centerX 120 blocks down.
        if (button == 0) {
            centerX -= deltaX * blocksPerPixel;
            centerZ -= deltaY * blocksPerPixel;
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Hit-tests against freshly built positions with the same bounds as rendering, and selects
        // the first plane in name order within 12 pixels on both axes; a click on empty map keeps
        // the current selection and goes to super.
        if (button == 0) {
            int mapLeft = 18;
            int mapTop = 38;
            int mapRight = Math.max(mapLeft + 120, field_22789 - 218);
            int mapBottom = field_22790 - 22;

            // getAircraft also records positions here, so the next frame measures its heading from
            // the click-time position.
            for (Aircraft plane : getAircraft()) {
                int x = toScreenX(mapLeft, mapRight, plane.x);
                int z = toScreenZ(mapTop, mapBottom, plane.z);
                if (inside(mapLeft, mapTop, mapRight, mapBottom, x, z) && Math.abs(mouseX - x) <= 12 && Math.abs(mouseY - z) <= 12) {
                    selectedAircraftId = plane.id;
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double amount) {
        // Any positive amount zooms in by 0.8 and anything else zooms out by 1.25; the factors
        // cancel, so one step each way returns to the same scale unless clamped.
        blocksPerPixel = clamp(blocksPerPixel * (amount > 0 ? 0.8 : 1.25), 0.5, 2000);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // S toggles the airline tags
        if (keyCode == 83) {
            // Saved at once so the choice persists in the config file.
            FlightRadarConfig.INSTANCE.showAirlineAbovePlane = !FlightRadarConfig.INSTANCE.showAirlineAbovePlane;
            FlightRadarConfig.save();
            return true;
        }

        // R recenters the map on the player
        if (keyCode == 82) {
            class_310 client = class_310.method_1551();
            // Without a player the centre stays put, but the key still counts as handled.
            if (client.field_1724 != null) {
                centerX = client.field_1724.method_23317();
                centerZ = client.field_1724.method_23321();
            }
            return true;
        }

        return super.method_25404(keyCode, scanCode, modifiers);
    }

    private int toScreenX(int left, int right, double worldX) {
        // The map's midpoint plus the offset from the centre in pixels: on a map from 18 to 400
        // the midpoint is 209, and a point 120 blocks past centerX at 12 blocks per pixel lands at
        // 219.
        return (int) Math.round((left + right) / 2.0 + (worldX - centerX) / blocksPerPixel);
    }

    private int toScreenZ(int top, int bottom, double worldZ) {
        // Larger world Z lands lower on the screen.
        return (int) Math.round((top + bottom) / 2.0 + (worldZ - centerZ) / blocksPerPixel);
    }

    private int gridStepPixels() {
        // Lines spread further apart when zoomed in: 64 pixels below 2 blocks per pixel, 48 below
        // 10, and 32 from 10 up.
        if (blocksPerPixel < 2) return 64;
        if (blocksPerPixel < 10) return 48;
        return 32;
    }

    private static boolean inside(int left, int top, int right, int bottom, int x, int y) {
        // The right and bottom edges are exclusive.
        return x >= left && x < right && y >= top && y < bottom;
    }

    private static int floorMod(int value, int modulus) {
        // Keeps the result within 0 to modulus - 1 even for negative input: -8 % 32 is -8, adding
        // 32 gives 24, and 24 % 32 stays 24.
        return ((value % modulus) + modulus) % modulus;
    }

    private static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    private int field(class_332 graphics, int left, int y, String label, String value) {
        graphics.method_27535(field_22793, class_2561.method_43470(label + ":"), left + 10, y, 0xFF9FB3C8);
        graphics.method_27535(field_22793, class_2561.method_43470(value), left + 10, y + 11, 0xFFFFFFFF);
        // The value sits 11 pixels under its label, and y + 27 becomes the top of the next row.
        return y + 27;
    }

    private static String first(String... values) {
        // Null and blank values are skipped; each caller ends with a literal, so that literal
        // serves as its own default.
        for (String value : values) if (value != null && !value.isBlank()) return value;
        return "Unknown";
    }

    private static String estimateEta(Vector now, Platform next, double speedMetersPerMs) {
        if (next == null || speedMetersPerMs <= 0) return "Unavailable while stopped";
        Position target = next.getMidPosition();
        double blocks = Math.sqrt(Math.pow(now.x - target.getX(), 2) + Math.pow(now.y - target.getY(), 2) + Math.pow(now.z - target.getZ(), 2));
        long seconds = Math.max(1, Math.round(blocks / (speedMetersPerMs * 1_000)));
        return (seconds / 60) + "m " + (seconds % 60) + "s to next stop";
    }

    private void drawAirlineTag(class_332 graphics, int x, int y, Airline airline) {
        // With an image, it is drawn with its corner at x - 24, y - 8; without one, a 48 by 12 box
        // in the airline colour covers that spot, with the label centred on it.
        class_2960 texture = AirlineImageLoader.get(airline.key);
        if (texture != null) {
            graphics.method_25290(texture, x - 24, y - 8, 0, 0, 48, 12, 128, 32);
        } else {
            graphics.method_25294(x - 24, y - 8, x + 24, y + 4, airline.color);
            graphics.method_27534(field_22793, class_2561.method_43470(airline.label), x, y - 7, 0xFFFFFFFF);
        }
    }

    private record Airline(String key, String label, int color) {
        /**
         * Matches case-insensitive substrings in the order listed, so the first match wins, and
         * the key also names the PNG that AirlineImageLoader looks for. A depot named North Hangar
         * matches nothing and gets key unknown, so unknown.png is tried.
         */
        static Airline fromDepot(String name) {
            String n = name.toLowerCase();
            if (n.contains("ryanair")) return new Airline("ryanair", "RYANAIR", 0xFF073590);
            if (n.contains("tui")) return new Airline("tui", "TUI", 0xFFE5007E);
            if (n.contains("easyjet")) return new Airline("easyjet", "easyJet", 0xFFFF6600);
            if (n.contains("british airways")) return new Airline("british_airways", "BRITISH AIRWAYS", 0xFF24568B);
            if (n.contains("american")) return new Airline("american_airlines", "AMERICAN", 0xFF3566A8);
            if (n.contains("wizz")) return new Airline("wizz_air", "WIZZ AIR", 0xFFC6007E);
            if (n.contains("jet2")) return new Airline("jet2", "Jet2", 0xFFD71920);
            if (n.contains("lufthansa")) return new Airline("lufthansa", "LUFTHANSA", 0xFF05164D);
            if (n.contains("emirates")) return new Airline("emirates", "EMIRATES", 0xFFD71920);
            return new Airline("unknown", "UNKNOWN", 0xFF334155);
        }
    }

    /**
     * One frame's view of an airplane: world position, display texts already resolved, and heading
     * in degrees.
     */
    private record Aircraft(
            long id,
            String name,
            double x,
            double y,
            double z,
            boolean moving,
            String depotName,
            String status,
            String route,
            String destination,
            String path,
            String eta,
            float heading
    ) {}
}
