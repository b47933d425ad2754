// Stand-in for Minecraft's Screen
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.*;
import net.minecraft.network.chat.*;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        widgets.clear();
        m_7856_();
    }

    protected void m_7856_() {}
    protected void m_142416_(Button widget) { widgets.add(widget); }
    public void m_7379_() { f_96541_.m_91152_(null); }
    /**
     * Flat fill here, where Minecraft draws a vertical gradient over a world and a tiled texture
     * otherwise.
     */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { widgets.forEach(w -> w.render(g, mouseX, mouseY)); }
    public boolean m_6375_(double mouseX, double mouseY, int button) { return widgets.stream().anyMatch(w -> w.mouseClicked(mouseX, mouseY)); }
    public boolean m_6050_(double mouseX, double mouseY, double delta) { return false; }
    public boolean m_7043_() { return true; }
}
