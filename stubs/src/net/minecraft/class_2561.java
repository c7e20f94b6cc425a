/** Stand-in for Minecraft's Text: a literal, or a key shown through the loaded lang files. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {

    /**
     * The loaded lang files' texts by key, filled at start.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String content;
    private final boolean translatable;

    private class_2561(String content, boolean translatable) {
        this.content = content;
        this.translatable = translatable;
    }

    public static class_2561 method_43471(String key) {
        return new class_2561(key, true);
    }

    public static class_2561 method_43470(String text) {
        return new class_2561(text, false);
    }

    @Override
    public String toString() {
        // Gives the shown string; Minecraft's toString does not.
        return translatable ? LANGUAGE.getOrDefault(content, content) : content;
    }
}
