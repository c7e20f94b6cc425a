/** Stand-in for MTR's client-side vehicle: flies straight to its next platform and stops there. */
package org.mtr.mod.data;

import org.mtr.core.data.Platform;
import org.mtr.core.data.Position;
import org.mtr.core.data.TransportMode;
import org.mtr.core.data.VehicleExtraData;
import org.mtr.core.tool.Vector;

public class VehicleExtension {

    public final VehicleExtraData vehicleExtraData = new VehicleExtraData();
    private long id;
    private String name;
    private TransportMode transportMode;
    private Vector headPosition;
    /**
     * Blocks per millisecond.
     */
    private double speed;
    private boolean moving;
    private boolean onRoute;

    /**
     * Moves for the given game time toward the platform; reaching it, the vehicle stops there.
     */
    public void simulate(Platform nextPlatform, long millis) {
        if (!moving || nextPlatform == null) return;
        Position target = nextPlatform.getMidPosition();
        double dx = target.getX() - headPosition.x;
        double dy = target.getY() - headPosition.y;
        double dz = target.getZ() - headPosition.z;
        double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = speed * millis;
        if (step >= distance) {
            headPosition = new Vector(target.getX(), target.getY(), target.getZ());
            // Nothing here sets moving back to true, so the vehicle stays at this platform for
            // good, whereas MTR's vehicles depart again after their dwell time.
            moving = false;
            speed = 0;
        } else {
            headPosition = new Vector(headPosition.x + dx * step / distance, headPosition.y + dy * step / distance,
                    headPosition.z + dz * step / distance);
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public TransportMode getTransportMode() {
        return transportMode;
    }

    public Vector getHeadPosition() {
        return headPosition;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean getIsOnRoute() {
        return onRoute;
    }

    public double getSpeed() {
        return speed;
    }
}
