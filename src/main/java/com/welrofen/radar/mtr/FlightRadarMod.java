/*
 * Creates the radar phone once, at class load, by passing the identifier
 * flightradar-mod-for-mtr4:phone and a new class_1792 to class_2378.method_10230. On Fabric's
 * common initialization it adds that same object to the entries of class_7706.field_41060. The
 * client code compares held stacks against this field.
 */
package com.welrofen.radar.mtr;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class FlightRadarMod implements ModInitializer {

    public static final class_1792 FLIGHT_RADAR_PHONE = class_2378.method_10230(
            class_7923.field_41178,
            new class_2960("flightradar-mod-for-mtr4", "phone"),
            new class_1792(new class_1792.class_1793().method_7889(1))
    );

    @Override
    public void onInitialize() {
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060)
                .register(entries -> entries.method_45421(FLIGHT_RADAR_PHONE));
    }
}
