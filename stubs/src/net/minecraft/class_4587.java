/** Stand-in for Minecraft's MatrixStack: the Graphics2D transform, saved and restored as a stack. */
package net.minecraft;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Quaternionf;

public class class_4587 {

    private final Graphics2D graphics;
    private final Deque<AffineTransform> saved = new ArrayDeque<>();

    class_4587(Graphics2D graphics) {
        this.graphics = graphics;
    }

    public void method_22903() {
        saved.push(graphics.getTransform());
    }

    public void method_46416(float x, float y, float z) {
        // Z is dropped; Minecraft translates in 3D.
        graphics.translate(x, y);
    }

    /**
     * A flat drawing turns only about Z: the quaternion (0, 0, sin a/2, cos a/2) turns by a.
     */
    public void method_22907(Quaternionf rotation) {
        graphics.rotate(2 * Math.atan2(rotation.z, rotation.w));
    }

    public void method_22909() {
        graphics.setTransform(saved.pop());
    }
}
