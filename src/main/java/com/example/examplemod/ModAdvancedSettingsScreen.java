/*
 * Settings screen holding one draggable slider for ModSettings.voidFogYLevel over -64..0, plus a
 * Back button. Press, drag and release handlers share the draggingVoidFogY flag and write the
 * setting directly while the mouse moves. Back and the close override both save to disk before
 * returning to the parent screen. The slider's hit box in m_6375_ must stay at the same offsets
 * (cx - 100, cy - 20) as in m_88315_.
 */
package com.example.examplemod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModAdvancedSettingsScreen extends Screen {

    private final Screen parentScreen;

    /**
     * Set when a left click lands on the slider and cleared on any button release; while set, drag
     * events move the value even if the pointer leaves the slider.
     */
    private boolean draggingVoidFogY = false;

    private static final int SLIDER_W = 200;
    private static final int SLIDER_H = 14;

    public ModAdvancedSettingsScreen(Screen parent) {
        super(Component.m_237113_("Advanced Settings"));
        this.parentScreen = parent;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), btn -> {
            ModSettings.save();
            this.f_96541_.m_91152_(this.parentScreen);
        }).m_252987_(cx - 100, cy + 40, 200, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        int panelTop = cy - 80;
        int panelBottom = cy + 70;
        g.m_280509_(cx - 115, panelTop, cx + 115, panelBottom, 0x88000000);

        g.m_280137_(this.f_96547_, "§c§lAdvanced Settings", cx, panelTop + 10, 0xFFFFFF);

        int sliderY = cy - 20;
        String yLabel = "Void Fog Starts at Y: " + ModSettings.voidFogYLevel;
        g.m_280056_(this.f_96547_, yLabel, cx - 100, sliderY - 11, 0xDDDDDD, false);
        drawSlider(g, cx - 100, sliderY, voidFogYToRatio(), 0xFF882222); // darker red

        super.m_88315_(g, mx, my, pt);
    }

    /**
     * Draws a dark track with a 1-pixel border and a fill val * 198 pixels wide. A 4-pixel handle
     * sits centred on the fill edge, clamped to stay inside the track, e.g. val 0.5 gives a
     * 99-pixel fill and a handle starting 98 pixels in.
     */
    private void drawSlider(GuiGraphics g, int x, int y, float val, int fillColor) {
        g.m_280509_(x, y, x + SLIDER_W, y + SLIDER_H, 0xFF1A1A1A);
        g.m_280509_(x, y, x + SLIDER_W, y + 1, 0xFF3A3A3A);
        g.m_280509_(x, y + SLIDER_H - 1, x + SLIDER_W, y + SLIDER_H, 0xFF3A3A3A);
        g.m_280509_(x, y, x + 1, y + SLIDER_H, 0xFF3A3A3A);
        g.m_280509_(x + SLIDER_W - 1, y, x + SLIDER_W, y + SLIDER_H, 0xFF3A3A3A);

        int fw = (int) (val * (SLIDER_W - 2));
        g.m_280509_(x + 1, y + 1, x + 1 + fw, y + SLIDER_H - 1, fillColor);

        int hx = x + 1 + fw - 2;
        hx = Math.max(x + 1, Math.min(hx, x + SLIDER_W - 5));
        g.m_280509_(hx, y, hx + 4, y + SLIDER_H, 0xFFAAAAAA);
    }

    /**
     * Maps -64..0 onto 0..1, e.g. Y -32 gives 0.5; this is the inverse of setVoidFogY.
     */
    private float voidFogYToRatio() { return (ModSettings.voidFogYLevel + 64.0f) / 64.0f; }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        if (btn == 0) {
            int cx = this.f_96543_ / 2;
            int cy = this.f_96544_ / 2;
            int sx = cx - 100;

            if (inSlider(mx, my, sx, cy - 20)) { draggingVoidFogY = true; setVoidFogY(mx, sx); return true; }
        }
        // Clicks outside the slider, or with other buttons, fall through so the Back button still
        // works.
        return super.m_6375_(mx, my, btn);
    }

    @Override
    public boolean m_6348_(double mx, double my, int btn) {
        draggingVoidFogY = false;
        return super.m_6348_(mx, my, btn);
    }

    @Override
    public boolean m_7979_(double mx, double my, int btn, double dx, double dy) {
        int sx = this.f_96543_ / 2 - 100;
        if (draggingVoidFogY) { setVoidFogY(mx, sx); return true; }
        return super.m_7979_(mx, my, btn, dx, dy);
    }

    private boolean inSlider(double mx, double my, int x, int y) {
        return mx >= x && mx <= x + SLIDER_W && my >= y && my <= y + SLIDER_H;
    }

    /**
     * Horizontal position within the slider as 0..1, clamped, so dragging past either end pins the
     * value.
     */
    private float ratio(double mx, int sx) { return Math.max(0, Math.min(1, (float)(mx - sx) / SLIDER_W)); }

    private void setVoidFogY(double mx, int sx) {
        // A click 50 pixels into the slider gives ratio 0.25 and so Y -64 + 16 = -48; rounding
        // snaps the value to whole levels.
        ModSettings.voidFogYLevel = Math.max(-64, Math.min(0, Math.round(-64.0f + ratio(mx, sx) * 64.0f)));
    }

    @Override
    public void m_7379_() {
        // Saves on close as well as on Back, so edits are kept either way.
        ModSettings.save();
        this.f_96541_.m_91152_(this.parentScreen);
    }

    @Override
    public boolean m_7043_() { return false; }
}
