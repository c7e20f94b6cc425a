/** Stand-in for Minecraft's TextureManager: keeps each dynamic texture under the id it hands out. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1060 {

    private final Map<class_2960, class_1043> textures = new HashMap<>();

    public class_2960 method_4617(String prefix, class_1043 texture) {
        class_2960 id = new class_2960("minecraft", "dynamic/" + prefix + "_" + (textures.size() + 1));
        textures.put(id, texture);
        return id;
    }

    public class_1043 method_4619(class_2960 id) {
        return textures.get(id);
    }
}
