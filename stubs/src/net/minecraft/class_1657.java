/** Stand-in for Minecraft's PlayerEntity: a position and what each hand holds. */
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

public class class_1657 {

    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
    private double x;
    private double z;

    public class_1799 method_5998(class_1268 hand) {
        return hands.get(hand);
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }

    /**
     * This stub drops y; the game's entity stores all three.
     */
    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.z = z;
    }

    public double method_23317() {
        return x;
    }

    public double method_23321() {
        return z;
    }
}
