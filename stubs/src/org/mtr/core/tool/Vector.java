/** Stand-in for MTR's Vector: a point in the world. */
package org.mtr.core.tool;

public class Vector {

    public final double x;
    public final double y;
    public final double z;

    public Vector(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
