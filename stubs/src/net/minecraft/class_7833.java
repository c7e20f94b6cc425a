/** Stand-in for Minecraft's RotationAxis: the +Z axis, the one the screen turns about. */
package net.minecraft;

import org.joml.Quaternionf;

public final class class_7833 {

    public static final class_7833 field_40718 = new class_7833();

    public Quaternionf rotationDegrees(float degrees) {
        return new Quaternionf().rotationZ((float) Math.toRadians(degrees));
    }
}
