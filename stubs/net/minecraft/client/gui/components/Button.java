// Stand-in for Minecraft's Button
package net.minecraft.client.gui.components;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.resources.sounds.*;
import net.minecraft.network.chat.*;
import net.minecraft.sounds.*;

public class Button {
    private final Component message;
    private final OnPress onPress;
    private int x, y, width, height;

    private Button(Component message, OnPress onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    private boolean isOver(double mouseX, double mouseY) { return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height; }

    public void render(GuiGraphics g, int mouseX, int mouseY) {
        boolean over = isOver(mouseX, mouseY);
        g.m_280509_(x, y, x + width, y + height, over ? 0xFF7C7CA8 : 0xFF5C5C5C);
        g.m_280637_(x, y, width, height, over ? 0xFFFFFFFF : 0xFF1E1E1E);
        g.m_280653_(Minecraft.m_91087_().font, message, x + width / 2, y + (height - 8) / 2, 0xFFFFFFFF);
    }

    public boolean mouseClicked(double mouseX, double mouseY) {
        // Minecraft's widgets react only when active and visible and only to a valid mouse button,
        // usually the left; this stub takes any click inside the bounds.
        if (!isOver(mouseX, mouseY)) return false;
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1F));
        onPress.onPress(this);
        return true;
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        public Builder m_252987_(int x, int y, int width, int height) {
            button.x = x;
            button.y = y;
            button.width = width;
            button.height = height;
            return this;
        }

        public Button m_253136_() { return button; }
    }
}
