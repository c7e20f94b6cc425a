/*
 * Drives the mod for tests through one shared client. start launches every mod found on the
 * classpath and loads an empty world. world writes the given JSON, loads it through
 * MinecraftClientData and places a new player at the position the data reports. use puts an item
 * in the player's hand and fires the item-use event, and render paints the open screen into an
 * image while recording each string drawn. Because all state lives on the one client, world must
 * run before use, and tests in one JVM see the player and screen left by earlier calls.
 */
package com.welrofen.radar.mtr;

import com.welrofen.radar.mtr.client.FlightRadarScreen;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;

import org.mtr.mod.client.MinecraftClientData;

/**
 * Drives the mod as the stand-in game does: start, world file, item use and frames.
 */
public final class Game {

    public static final class_310 CLIENT = class_310.method_1551();
    /**
     * One easyJet airplane, 300 blocks east of the player.
     */
    public static final String EASYJET_WORLD = "{depotIdMap:{2:{name:'easyJet Base'}}, vehicles:["
            + "{id:2,name:E,transportMode:AIRPLANE,headPosition:{x:300,y:100,z:0},vehicleExtraData:{depotId:2}}]}";

    public static void start() throws Exception {
        FabricLoader.getInstance().launch();
        world("{}");
    }

    public static void world(String json) throws Exception {
        // The file is overwritten in the working directory on each call, so only the latest world
        // is read.
        MinecraftClientData data = MinecraftClientData.load(Files.writeString(Path.of("world.json"), json));
        CLIENT.field_1724 = new class_1657();
        CLIENT.field_1724.method_5814(data.player.x, data.player.y, data.player.z);
    }

    public static class_1271<class_1799> use(class_1792 item, boolean clientSide) {
        // Closing any open screen first means a screen found afterwards was opened by this use.
        CLIENT.method_1507(null);
        CLIENT.field_1724.method_6122(class_1268.field_5808, new class_1799(item));
        // The world carries only the side flag, so listeners see clientSide as the side they run
        // on.
        return UseItemCallback.EVENT.invoker().interact(CLIENT.field_1724, new class_1937(clientSide), class_1268.field_5808);
    }

    public static FlightRadarScreen openRadar() {
        use(FlightRadarMod.FLIGHT_RADAR_PHONE, true);
        // Returns null if the use opened no screen, and throws ClassCastException if it opened
        // another kind.
        return (FlightRadarScreen) CLIENT.field_1755;
    }

    /**
     * Draws the open screen, 640×400, keeping every text drawn.
     */
    public static Frame render() {
        BufferedImage image = new BufferedImage(class_310.GUI_WIDTH, class_310.GUI_HEIGHT, BufferedImage.TYPE_INT_ARGB);
        List<String> texts = new ArrayList<>();
        CLIENT.field_1755.method_25394(new class_332(image.createGraphics()) {
            @Override
            public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
                // toString resolves lang keys, so tests match the displayed text rather than the
                // key.
                texts.add(text.toString());
                return super.method_27535(renderer, text, x, y, color);
            }
        }, 0, 0, 0);
        return new Frame(image, texts);
    }

    public record Frame(BufferedImage image, List<String> texts) {

        public int pixel(int x, int y) {
            return image.getRGB(x, y);
        }
    }

    private Game() {
    }
}
