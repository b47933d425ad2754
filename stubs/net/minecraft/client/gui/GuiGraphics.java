// Stand-in for Minecraft's GuiGraphics
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.*;

public class GuiGraphics {
    private final Graphics2D g;

    public GuiGraphics(BufferedImage image) {
        g = image.createGraphics();
        g.scale(3, 3);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        g.setColor(new Color(argb, true));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void m_280637_(int x, int y, int width, int height, int argb) {
        m_280509_(x, y, x + width, y + 1, argb);
        m_280509_(x, y + height - 1, x + width, y + height, argb);
        m_280509_(x, y + 1, x + 1, y + height - 1, argb);
        m_280509_(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    public void m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        g.setFont(font.awt);
        g.setColor(new Color(argb, true));
        // The shadow flag is ignored; Minecraft draws a darker offset copy of the text when it is
        // true.
        g.drawString(text, x, y + 7F);
    }

    public void m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) { m_280056_(font, text.getString(), x, y, argb, shadow); }

    public void m_280653_(Font font, Component text, int centerX, int y, int argb) {
        m_280056_(font, text.getString(), centerX - font.m_92895_(text.getString()) / 2, y, argb, true);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) { g.setClip(x1, y1, x2 - x1, y2 - y1); }
    public void m_280618_() { g.setClip(null); }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.isEmpty()) return;
        // Draws a grey square instead of the item's model or icon.
        m_280509_(x, y, x + 16, y + 16, 0xFF8B8B8B);
        m_280637_(x, y, 16, 16, 0xFF373737);
    }
}
