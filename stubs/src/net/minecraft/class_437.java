/** Stand-in for Minecraft's Screen: its size, title and input, with Esc closing it. */
package net.minecraft;

public class class_437 {

    protected final class_2561 field_22785;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;

    protected class_437(class_2561 title) {
        field_22785 = title;
    }

    /**
     * Called by the client when it opens the screen, as the game's screen init does.
     */
    public void method_25423(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
    }

    public void method_25420(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0xC0101010);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        return false;
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        return false;
    }

    public boolean method_25401(double mouseX, double mouseY, double amount) {
        return false;
    }

    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Closes unasked; Minecraft first checks shouldCloseOnEsc.
        if (keyCode == 256) {
            class_310.method_1551().method_1507(null);
            return true;
        }
        return false;
    }

    public boolean method_25421() {
        return true;
    }
}
