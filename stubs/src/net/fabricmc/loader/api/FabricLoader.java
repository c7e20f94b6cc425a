/**
 * Stand-in for Fabric Loader: the config folder, and the start that Fabric and the game do, reading
 * each fabric.mod.json on the classpath.
 */
package net.fabricmc.loader.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2561;

public final class FabricLoader {

    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Gson GSON = new Gson();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The game directory is the working directory.
     */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /**
     * Loads every mod's en_us lang file, then calls all main entrypoints, then all client ones.
     */
    public void launch() throws Exception {
        ClassLoader classLoader = FabricLoader.class.getClassLoader();
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(classLoader.getResources("fabric.mod.json"))) {
            JsonObject mod;
            try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                mod = GSON.fromJson(reader, JsonObject.class);
            }
            mods.add(mod);
            InputStream lang = classLoader.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang == null) continue;
            try (Reader reader = new InputStreamReader(lang, StandardCharsets.UTF_8)) {
                class_2561.LANGUAGE.putAll(GSON.fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
            }
        }

        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) continue;
                for (JsonElement name : entrypoints.getAsJsonArray(kind)) {
                    // This stub accepts only entrypoints given as plain class names with a
                    // no-argument constructor; Fabric Loader also accepts an object form with an
                    // adapter and value, and method or field references.
                    Object entrypoint = Class.forName(name.getAsString()).getDeclaredConstructor().newInstance();
                    if (kind.equals("main")) ((ModInitializer) entrypoint).onInitialize();
                    else ((ClientModInitializer) entrypoint).onInitializeClient();
                }
            }
        }
    }
}
