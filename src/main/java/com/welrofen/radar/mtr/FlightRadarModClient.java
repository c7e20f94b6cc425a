/*
 * Turns the use of the radar phone, or of any item whose registry path contains "phone", into
 * opening the flight radar screen. A Fabric use-item callback checks the stack in the hand used
 * through isPhone, and every other stack is returned unchanged through method_22430.
 */
package com.welrofen.radar.mtr;

import com.welrofen.radar.mtr.client.FlightRadarScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.class_1271;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_7923;

public final class FlightRadarModClient implements ClientModInitializer {

    public static final String MOD_ID = "flightradar-mod-for-mtr4";

    @Override
    public void onInitializeClient() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            class_1799 stack = player.method_5998(hand);

            if (!isPhone(stack)) {
                return class_1271.method_22430(stack);
            }

            // The screen opens only when world.field_9236 is set, but a phone use ends with
            // method_22427 either way.
            if (world.field_9236) {
                class_310.method_1551().method_1507(new FlightRadarScreen());
            }

            return class_1271.method_22427(stack);
        });
    }

    // Any item whose registry path mentions "phone" also opens the radar
    private static boolean isPhone(class_1799 stack) {
        if (stack.method_31574(FlightRadarMod.FLIGHT_RADAR_PHONE)) return true;

        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        return id.method_12832().contains("phone");
    }
}
