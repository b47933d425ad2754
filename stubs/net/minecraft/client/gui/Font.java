// Stand-in for Minecraft's Font
package net.minecraft.client.gui;

import java.awt.font.*;

public class Font {
    /**
     * Measures with AWT DejaVu Sans, not Minecraft's glyph widths.
     */
    final java.awt.Font awt = new java.awt.Font("DejaVu Sans", java.awt.Font.PLAIN, 8);

    public int m_92895_(String text) { return (int) Math.ceil(awt.getStringBounds(text, new FontRenderContext(null, true, true)).getWidth()); }

    public String m_92834_(String text, int maxWidth) {
        int end = text.length();
        while (end > 0 && m_92895_(text.substring(0, end)) > maxWidth) end--;
        return text.substring(0, end);
    }
}
