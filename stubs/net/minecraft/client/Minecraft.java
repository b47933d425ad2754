// Stand-in for Minecraft's client
package net.minecraft.client;

import java.awt.image.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.sounds.*;
import net.minecraft.world.entity.player.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod.EventBusSubscriber.*;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public Player f_91074_;
    public Screen screen;
    public final List<KeyMapping> keys = new ArrayList<>();
    public final Font font = new Font();
    private final SoundManager soundManager = new SoundManager();
    private double mouseX = -1, mouseY = -1;

    public static Minecraft m_91087_() { return INSTANCE; }
    public SoundManager m_91106_() { return soundManager; }

    public void m_91152_(Screen screen) {
        this.screen = screen;
        // Every screen gets a fixed 427 by 240 here, whereas Minecraft first calls removed on the
        // old screen and sizes the new one from the window's scaled size.
        if (screen != null) screen.init(this, 427, 240);
    }

    public void press(char key) {
        if (screen == null) keys.stream().filter(k -> k.key == Character.toUpperCase(key)).forEach(k -> k.clicks++);
        ModLoader.post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ModLoader.post(Bus.FORGE, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (screen != null) screen.m_6375_(x, y, 0);
    }

    public void scroll(double delta) {
        if (screen != null) screen.m_6050_(mouseX, mouseY, delta);
    }

    public void draw(Path file) throws IOException {
        BufferedImage image = new BufferedImage(427 * 3, 240 * 3, BufferedImage.TYPE_INT_RGB);
        GuiGraphics graphics = new GuiGraphics(image);
        graphics.m_280509_(0, 0, 427, 240, 0xFF4E6B3A);
        screen.m_88315_(graphics, (int) mouseX, (int) mouseY, 0);
        ImageIO.write(image, "png", file.toFile());
    }

    public void logout() {
        ModLoader.post(Bus.FORGE, new ClientPlayerNetworkEvent.LoggingOut());
        f_91074_ = null;
        m_91152_(null);
    }
}
