/** Stand-in for Minecraft's ItemGroups: the creative tab keys, here plain ids. */
package net.minecraft;

public final class class_7706 {

    public static final class_2960 field_41060 = new class_2960("minecraft", "tools_and_utilities");
}
