/** Stand-in for MTR's Position: a block position. */
package org.mtr.core.data;

public class Position {

    private long x;
    private long y;
    private long z;

    public long getX() {
        return x;
    }

    public long getY() {
        return y;
    }

    public long getZ() {
        return z;
    }
}
