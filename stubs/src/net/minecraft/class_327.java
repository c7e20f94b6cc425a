/** Stand-in for Minecraft's TextRenderer: measures with the font that class_332 draws in. */
package net.minecraft;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;

public class class_327 {

    /**
     * About the height of Minecraft's 9 px line.
     */
    static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 8);
    static final FontMetrics METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)
            .createGraphics().getFontMetrics(FONT);

    public int method_27525(class_2561 text) {
        return METRICS.stringWidth(text.toString());
    }
}
