// Stand-in for Minecraft 1.20.1, not the real game: a screen and its buttons; a click goes to the button under
// it, Escape closes it, and a pause screen stops the world.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    public final List<Button> children = new ArrayList<>();
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.title = title; }

    public void init(Minecraft minecraft, int width, int height) {
        f_96541_ = minecraft;
        f_96547_ = minecraft.font;
        f_96543_ = width;
        f_96544_ = height;
        children.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    protected Button m_142416_(Button widget) {
        children.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (Button b : children) g.button(b);
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (Button b : children) {
            if (b.m_6375_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    /**
     * Release and drag reach no child here, whereas Minecraft's screen passes them to the child
     * under the pointer or to the one being dragged.
     */
    public boolean m_6348_(double mouseX, double mouseY, int button) { return false; }
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) { return false; }
    public void m_7379_() { f_96541_.m_91152_(null); }
    public boolean m_7043_() { return true; }
}
