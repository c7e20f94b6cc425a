/** Stand-in for Minecraft's DrawContext: draws onto a java.awt.Graphics2D. */
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {

    private final Graphics2D graphics;
    private final class_4587 matrices;

    public class_332(Graphics2D graphics) {
        this.graphics = graphics;
        this.matrices = new class_4587(graphics);
        graphics.setFont(class_327.FONT);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /**
     * Text is drawn from its top left, as in the game; returns the x after it.
     */
    public int method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.toString(), x, y + class_327.METRICS.getAscent());
        return x + renderer.method_27525(text);
    }

    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        method_27535(renderer, text, centerX - renderer.method_27525(text) / 2, y, color);
    }

    /**
     * Draws width×height pixels from the region at (u, v) of a texture taken as textureWidth×textureHeight.
     */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        // Only dynamic textures are found here; Minecraft also loads others.
        BufferedImage image = class_310.method_1551().method_1531().method_4619(texture).method_4525().image;
        double scaleX = (double) image.getWidth() / textureWidth;
        double scaleY = (double) image.getHeight() / textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height, (int) (u * scaleX), (int) (v * scaleY),
                (int) ((u + width) * scaleX), (int) ((v + height) * scaleY), null);
    }

    public class_4587 method_51448() {
        return matrices;
    }
}
