/** Stand-in for MTR's client data: depots, platforms and vehicles, read from a world file (JSON). */
package org.mtr.mod.client;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.mtr.core.data.Depot;
import org.mtr.core.data.Platform;
import org.mtr.core.tool.Vector;
import org.mtr.mod.data.VehicleExtension;

public final class MinecraftClientData {

    private static MinecraftClientData instance = new MinecraftClientData();

    public List<VehicleExtension> vehicles = new ArrayList<>();
    public Map<Long, Depot> depotIdMap = new HashMap<>();
    public Map<Long, Platform> platformIdMap = new HashMap<>();
    /**
     * Where the world file places the player; the game puts its player there.
     */
    public Vector player = new Vector(0, 0, 0);

    public static MinecraftClientData getInstance() {
        return instance;
    }

    public static MinecraftClientData load(Path worldFile) throws IOException {
        instance = new Gson().fromJson(Files.readString(worldFile), MinecraftClientData.class);
        return instance;
    }

    /**
     * One game tick: 50 ms.
     */
    public void tick() {
        for (VehicleExtension vehicle : vehicles) {
            vehicle.simulate(platformIdMap.get(vehicle.vehicleExtraData.getNextPlatformId()), 50);
        }
    }
}
