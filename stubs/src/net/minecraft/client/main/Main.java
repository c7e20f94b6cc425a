/**
 * Stand-in for the game client, not the game: starts the mods through the stand-in loader, reads an
 * MTR world file and shows the open screen in a window, doing the host's part and no more.
 */
package net.minecraft.client.main;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.nio.file.Path;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.mtr.mod.client.MinecraftClientData;

public final class Main {

    /**
     * Arguments: the world file, then the held item's id, the mod's phone when left out.
     */
    public static void main(String[] args) throws Exception {
        FabricLoader.getInstance().launch();
        class_2378<class_1792> items = class_7923.field_41178;
        // The game registers its own items later, so the registry holds only the mods' ones here.
        items.method_10235().forEach(id -> System.out.println("Registered: " + id));
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).invoker()
                .modifyEntries(item -> System.out.println("Tools tab: " + items.method_10221(item)));

        MinecraftClientData data = MinecraftClientData.load(Path.of(args[0]));
        class_310 client = class_310.method_1551();
        client.field_1724 = new class_1657();
        client.field_1724.method_5814(data.player.x, data.player.y, data.player.z);
        String[] name = (args.length > 1 ? args[1] : "flightradar-mod-for-mtr4:phone").split(":");
        class_2960 id = new class_2960(name[0], name[1]);
        // The game holds all its own items, so an id nobody registered is registered here.
        if (items.method_10223(id) == null) class_2378.method_10230(items, id, new class_1792(new class_1792.class_1793()));
        client.field_1724.method_6122(class_1268.field_5808, new class_1799(items.method_10223(id)));
        SwingUtilities.invokeLater(() -> open(client, id));
    }

    /**
     * Draws at GUI scale 2, so a 640×400 screen fills the window.
     */
    private static void open(class_310 client, class_2960 held) {
        JPanel view = new JPanel() {
            @Override
            protected void paintComponent(Graphics g) {
                super.paintComponent(g);
                ((Graphics2D) g).scale(2, 2);
                class_332 context = new class_332((Graphics2D) g);
                // Screens always get a mouse position of 0, 0 and a frame delta of 0 here, whereas
                // the game passes the scaled cursor position and the partial tick.
                if (client.field_1755 != null) client.field_1755.method_25394(context, 0, 0, 0);
                else context.method_27535(client.field_1772, class_2561.method_43470(
                        "Holding " + held + ". Right click to use it."), 20, 20, 0xFF000000);
            }
        };
        view.setPreferredSize(new Dimension(class_310.GUI_WIDTH * 2, class_310.GUI_HEIGHT * 2));
        // Only presses, drags and wheel turns reach the screen; button releases are never
        // forwarded, unlike the game, which passes them to the open screen too.
        MouseAdapter mouse = new MouseAdapter() {
            private double lastX;
            private double lastY;
            private int button;

            @Override
            public void mousePressed(MouseEvent event) {
                lastX = event.getX() / 2.0;
                lastY = event.getY() / 2.0;
                button = event.getButton() - 1;
                if (client.field_1755 != null) {
                    client.field_1755.method_25402(lastX, lastY, button);
                } else if (event.getButton() == MouseEvent.BUTTON3) {
                    System.out.println("Use: " + UseItemCallback.EVENT.invoker()
                            .interact(client.field_1724, new class_1937(true), class_1268.field_5808).method_5467());
                }
                view.repaint();
            }

            @Override
            public void mouseDragged(MouseEvent event) {
                double x = event.getX() / 2.0;
                double y = event.getY() / 2.0;
                if (client.field_1755 != null) client.field_1755.method_25403(x, y, button, x - lastX, y - lastY);
                lastX = x;
                lastY = y;
            }

            @Override
            public void mouseWheelMoved(MouseWheelEvent event) {
                if (client.field_1755 != null) {
                    client.field_1755.method_25401(event.getX() / 2.0, event.getY() / 2.0, -event.getPreciseWheelRotation());
                }
            }
        };
        view.addMouseListener(mouse);
        view.addMouseMotionListener(mouse);
        view.addMouseWheelListener(mouse);
        JFrame frame = new JFrame("Minecraft 1.20.1 (stand-in)");
        frame.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent event) {
                // AWT's codes for letters are GLFW's: their upper-case ASCII.
                int key = event.getKeyCode() == KeyEvent.VK_ESCAPE ? 256 : event.getKeyCode();
                // Scan code and modifiers are always 0, unlike the game, which passes the real
                // ones; apart from Escape, only keys whose AWT and GLFW codes agree, such as
                // letters and digits, arrive as the game would send them.
                if (client.field_1755 != null) client.field_1755.method_25404(key, 0, 0);
                view.repaint();
            }
        });

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.add(view);
        frame.pack();
        frame.setVisible(true);
        new Timer(50, tick -> {
            if (client.field_1755 == null || !client.field_1755.method_25421()) MinecraftClientData.getInstance().tick();
            view.repaint();
        }).start();
    }
}
