/*
 * Checks what launching the mod sets up and how item use behaves. The registered phone stacks to
 * one and is the only entry added to the creative tab keyed by class_7706.field_41060. Using an
 * item opens the radar screen only for phone ids used on the client side. Game.start runs once for
 * the class, so both tests share one registry and one client.
 */
package com.welrofen.radar.mtr;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.welrofen.radar.mtr.client.FlightRadarScreen;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FlightRadarModTest {

    @BeforeAll
    static void start() throws Exception {
        Game.start();
    }

    @Test
    void startRegistersThePhoneInTheToolsTab() {
        class_1792 phone = class_7923.field_41178.method_10223(new class_2960("flightradar-mod-for-mtr4", "phone"));
        assertEquals(1, phone.method_7882());
        List<class_1792> tools = new ArrayList<>();
        // Firing the tab's event into an empty list gathers every item any listener adds, so the
        // equality also fails on duplicates or extra items.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker().modifyEntries(tools::add);
        assertEquals(List.of(phone), tools);
    }

    @Test
    void phonesOpenTheRadarOnTheClientOnly() {
        assertUse("flightradar-mod-for-mtr4", "phone", true, class_1269.field_5812, true);
        // The expected results say a smartphone under any namespace also opens the radar, while a
        // stick or a capitalised Phone passes.
        assertUse("othermod", "smartphone", true, class_1269.field_5812, true);
        assertUse("minecraft", "stick", true, class_1269.field_5811, false);
        assertUse("othermod", "Phone", true, class_1269.field_5811, false);
        // Server-side use of the phone still reports SUCCESS but must leave no screen open.
        assertUse("flightradar-mod-for-mtr4", "phone", false, class_1269.field_5812, false);
    }

    /**
     * Items the game would hold are registered here, as the game registers its own.
     */
    private static void assertUse(String namespace, String path, boolean clientSide, class_1269 result, boolean opens) {
        class_2960 id = new class_2960(namespace, path);
        class_1792 item = class_7923.field_41178.method_10223(id);
        // Ids not yet registered get a plain item with default settings, so the use event has
        // something to fire on.
        if (item == null) item = class_2378.method_10230(class_7923.field_41178, id, new class_1792(new class_1792.class_1793()));
        assertEquals(result, Game.use(item, clientSide).method_5467(), id + " result");
        assertEquals(opens, Game.CLIENT.field_1755 instanceof FlightRadarScreen, id + " opens the radar");
    }
}
