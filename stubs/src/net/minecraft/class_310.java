/** Stand-in for Minecraft's MinecraftClient: the player, the open screen and the textures. */
package net.minecraft;

public class class_310 {

    /**
     * The window's size in GUI pixels that an opened screen gets: 1280×800 at GUI scale 2.
     */
    public static final int GUI_WIDTH = 640;
    public static final int GUI_HEIGHT = 400;
    private static final class_310 INSTANCE = new class_310();

    public class_1657 field_1724;
    public class_437 field_1755;
    public final class_327 field_1772 = new class_327();
    private final class_1060 textureManager = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public class_1060 method_1531() {
        return textureManager;
    }
}
