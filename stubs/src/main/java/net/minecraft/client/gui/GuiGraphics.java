// Stand-in for Minecraft 1.20.1, not the real game: keeps the texts and buttons a screen draws, with their
// positions, as lines; filled rectangles are not kept.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class GuiGraphics {
    public final List<String> lines = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280137_(Font font, String text, int centerX, int y, int color) {
        m_280056_(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        lines.add("text \"" + Font.plain(text) + "\" at " + x + "," + y);
        return x + font.width(text);
    }

    public void button(Button b) {
        lines.add("button \"" + Font.plain(b.message().text()) + "\" at " + b.x + "," + b.y + " " + b.width + "x" + b.height);
    }
}
