/** Stand-in for MTR's VehicleExtraData: a vehicle's depot, next stop, routes and stations. */
package org.mtr.core.data;

public class VehicleExtraData {

    private long depotId;
    private long nextPlatformId;
    private String thisRouteName;
    private String nextRouteName;
    private String previousRouteName;
    private String thisRouteDestination;
    private String nextRouteDestination;
    private String previousStationName;
    private String thisStationName;
    private String nextStationName;

    public long getDepotId() {
        return depotId;
    }

    public long getNextPlatformId() {
        return nextPlatformId;
    }

    public String getThisRouteName() {
        return thisRouteName;
    }

    public String getNextRouteName() {
        return nextRouteName;
    }

    public String getPreviousRouteName() {
        return previousRouteName;
    }

    public String getThisRouteDestination() {
        return thisRouteDestination;
    }

    public String getNextRouteDestination() {
        return nextRouteDestination;
    }

    public String getPreviousStationName() {
        return previousStationName;
    }

    public String getThisStationName() {
        return thisStationName;
    }

    public String getNextStationName() {
        return nextStationName;
    }
}
