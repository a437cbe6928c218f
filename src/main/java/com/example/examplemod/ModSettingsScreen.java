/*
 * Settings screen that edits ModSettings in place: four hand-drawn sliders set fog and render
 * distances by click-and-drag, toggle buttons flip boolean options, and the last buttons open the
 * advanced screen or save and go back. Drawing and input share geometry, so the row offsets cy -
 * 70, - 40, - 10 and + 20 in the render method and in the press handler, plus SLIDER_W and
 * SLIDER_H, must change together. A press on a track sets one dragging flag, drags keep updating
 * that value, and a release clears them all. Edits apply at once, and ModSettings.save() runs only
 * from Done and m_7379_.
 */
package com.example.examplemod;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModSettingsScreen extends Screen {

    private final Screen parentScreen;
    /**
     * The press handler sets at most one of these, returning after the first matching track, so a
     * drag keeps following the slider it began on even when the pointer leaves that track.
     */
    private boolean draggingDayFog    = false;
    private boolean draggingNightFog  = false;
    private boolean draggingRenderDist = false;
    private boolean draggingVoidFog   = false;

    private static final int SLIDER_W = 200;
    private static final int SLIDER_H = 14;

    public ModSettingsScreen(Screen parent) {
        super(Component.m_237113_("AdvancedDarkness"));
        this.parentScreen = parent;
    }

    /**
     * Lays out two rows of paired 98-pixel toggles at cx - 100 and cx + 2, which leave a 4-pixel
     * gap and span the same 200 pixels as the sliders, then two full-width rows; each row is 24
     * below the last, a 20-pixel button plus 4 pixels of space.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        // With the config button disabled the screen switches straight back to the parent and adds
        // no widgets.
        if (!ModSettings.showConfigButton) {
            this.f_96541_.m_91152_(parentScreen);
            return;
        }
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;
        int y  = cy + 45;

        int w  = 98;

        this.m_142416_(Button.m_253074_(
                Component.m_237113_(dynamicLightButtonText()), btn -> {
                    // Each toggle flips its flag immediately and rebuilds its own label from the
                    // new value; nothing is written until save() runs.
                    ModSettings.dynamicLightEnabled = !ModSettings.dynamicLightEnabled;
                    btn.m_93666_(Component.m_237113_(dynamicLightButtonText()));
                }).m_252987_(cx - 100, y, w, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237113_(noStarsButtonText()), btn -> {
                    ModSettings.noStarsEnabled = !ModSettings.noStarsEnabled;
                    btn.m_93666_(Component.m_237113_(noStarsButtonText()));
                }).m_252987_(cx + 2, y, w, 20).m_253136_());

        y += 24;

        this.m_142416_(Button.m_253074_(
                Component.m_237113_(flickerButtonText()), btn -> {
                    ModSettings.flickeringLightEnabled = !ModSettings.flickeringLightEnabled;
                    btn.m_93666_(Component.m_237113_(flickerButtonText()));
                }).m_252987_(cx - 100, y, w, 20).m_253136_());

        this.m_142416_(Button.m_253074_(
                Component.m_237113_(voidFogButtonText()), btn -> {
                    ModSettings.voidFogEnabled = !ModSettings.voidFogEnabled;
                    btn.m_93666_(Component.m_237113_(voidFogButtonText()));
                }).m_252987_(cx + 2, y, w, 20).m_253136_());

        y += 24;

        this.m_142416_(Button.m_253074_(
                Component.m_237113_("Advanced Settings..."), btn -> this.f_96541_.m_91152_(new ModAdvancedSettingsScreen(this)))
                .m_252987_(cx - 100, y, 200, 20).m_253136_());

        y += 24;

        this.m_142416_(Button.m_253074_(
                Component.m_237113_("Done"), btn -> {
                    ModSettings.save();
                    this.f_96541_.m_91152_(parentScreen);
                }).m_252987_(cx - 100, y, 200, 20).m_253136_());
    }

    private String dynamicLightButtonText() {
        return "Dyn Light: " + (ModSettings.dynamicLightEnabled ? "§aON" : "§cOFF");
    }

    private String noStarsButtonText() {
        return "No Stars: " + (ModSettings.noStarsEnabled ? "§aON" : "§cOFF");
    }

    private String flickerButtonText() {
        return "Flickering: " + (ModSettings.flickeringLightEnabled ? "§aON" : "§cOFF");
    }

    private String voidFogButtonText() {
        return "Void Fog: " + (ModSettings.voidFogEnabled ? "§aON" : "§cOFF");
    }

    /**
     * Draws a translucent 230-pixel-wide panel from cy - 125 to cy + 165, then the title, then
     * each slider with its label 11 pixels above the track; the widgets are drawn last, over the
     * panel.
     */
    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float pt) {
        int cx = this.f_96543_ / 2;
        int cy = this.f_96544_ / 2;

        int panelTop    = cy - 125;
        int panelBottom = cy + 165;
        g.m_280509_(cx - 115, panelTop, cx + 115, panelBottom, 0x88000000);

        int titleY = cy - 115;
        g.m_280137_(this.f_96547_, "§f§lAdvancedDarkness", cx, titleY, 0xFFFFFF);
        g.m_280137_(this.f_96547_, "§7created by §f#modauthor", cx, titleY + 12, 0xAAAAAA);

        int dayFogRowY = cy - 70;
        String dayLabel = "Day Fog: " + String.format("%.1f", ModSettings.dayFogDistance) + " chunks";
        g.m_280056_(this.f_96547_, dayLabel, cx - 100, dayFogRowY - 11, 0xDDDDDD, false);
        drawSlider(g, cx - 100, dayFogRowY, dayFogToRatio(),      0xFF666666);

        int nightFogRowY = cy - 40;
        String nightLabel = "Night Fog: " + String.format("%.1f", ModSettings.nightFogDistance) + " chunks";
        g.m_280056_(this.f_96547_, nightLabel, cx - 100, nightFogRowY - 11, 0xDDDDDD, false);
        drawSlider(g, cx - 100, nightFogRowY, nightFogToRatio(),    0xFF555555);

        int renderDistRowY = cy - 10;
        String rdLabel = "Render Distance: " + ModSettings.renderDistance + " chunks";
        g.m_280056_(this.f_96547_, rdLabel, cx - 100, renderDistRowY - 11, 0xDDDDDD, false);
        drawSlider(g, cx - 100, renderDistRowY, renderDistToRatio(),  0xFF777777);

        int voidFogRowY = cy + 20;
        String voidLabel = "Void Fog Dist: " + String.format("%.1f", ModSettings.voidFogDistance) + " chunks";
        g.m_280056_(this.f_96547_, voidLabel, cx - 100, voidFogRowY - 11, 0xDDDDDD, false);
        drawSlider(g, cx - 100, voidFogRowY, voidFogToRatio(),     0xFF444444);

        super.m_88315_(g, mouseX, mouseY, pt);
    }

    /**
     * Draws a dark track with a 1-pixel border, a fill across the 198 inner pixels in proportion
     * to fraction, and a 4-pixel handle at the fill's end. Example: fraction 0.5 gives fw = 99 and
     * a handle starting at x + 98.
     */
    private void drawSlider(GuiGraphics g, int x, int y, float fraction, int fillColor) {
        g.m_280509_(x, y, x + SLIDER_W, y + SLIDER_H, 0xFF1A1A1A);
        g.m_280509_(x,               y,               x + SLIDER_W,     y + 1,            0xFF3A3A3A);
        g.m_280509_(x,               y + SLIDER_H - 1, x + SLIDER_W,   y + SLIDER_H,      0xFF3A3A3A);
        g.m_280509_(x,               y,               x + 1,            y + SLIDER_H,      0xFF3A3A3A);
        g.m_280509_(x + SLIDER_W - 1, y,             x + SLIDER_W,     y + SLIDER_H,      0xFF3A3A3A);
        int fw = (int)(fraction * (SLIDER_W - 2));
        g.m_280509_(x + 1, y + 1, x + 1 + fw, y + SLIDER_H - 1, fillColor);
        int hx = x + 1 + fw - 2;
        // Keeps the handle inside the track: at fraction 0, hx would be x - 1 and is raised to x +
        // 1; at fraction 1 it would be x + 197 and is lowered to x + 195, so it ends at x + 199.
        hx = Math.max(x + 1, Math.min(hx, x + SLIDER_W - 5));
        g.m_280509_(hx, y, hx + 4, y + SLIDER_H, 0xFFAAAAAA);
    }

    /**
     * Each ratio helper uses the same range its setter writes: day fog 4 to 12, night and void fog
     * 2 to 6, render distance 6 to 12. Example: day fog 8.0 gives (8 - 4) / 8 = 0.5.
     */
    private float dayFogToRatio() {
        return (ModSettings.dayFogDistance - 4.0f) / 8.0f;
    }

    private float nightFogToRatio() {
        return (ModSettings.nightFogDistance - 2.0f) / 4.0f;
    }

    private float renderDistToRatio() {
        return (ModSettings.renderDistance - 6) / 6.0f;
    }

    private float voidFogToRatio() {
        return (ModSettings.voidFogDistance - 2.0f) / 4.0f;
    }

    /**
     * Only button 0 can start a drag. The value is applied on the press itself, so a click without
     * movement still sets it; presses outside the tracks fall through so the buttons keep working.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int cx = this.f_96543_ / 2;
            int cy = this.f_96544_ / 2;
            int sx = cx - 100;
            if (inSlider(mouseX, mouseY, sx, cy - 70))  { draggingDayFog = true;      setDayFog(mouseX, sx);      return true; }
            if (inSlider(mouseX, mouseY, sx, cy - 40))  { draggingNightFog = true;    setNightFog(mouseX, sx);    return true; }
            if (inSlider(mouseX, mouseY, sx, cy - 10))  { draggingRenderDist = true;  setRenderDist(mouseX, sx);  return true; }
            if (inSlider(mouseX, mouseY, sx, cy + 20))  { draggingVoidFog = true;     setVoidFog(mouseX, sx);     return true; }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        draggingDayFog = draggingNightFog = draggingRenderDist = draggingVoidFog = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /**
     * The pointer's y is ignored here, so dragging above or below the track still moves the
     * slider.
     */
    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dx, double dy) {
        int sx = this.f_96543_ / 2 - 100;
        if (draggingDayFog)    { setDayFog(mouseX, sx);     return true; }
        if (draggingNightFog)  { setNightFog(mouseX, sx);   return true; }
        if (draggingRenderDist){ setRenderDist(mouseX, sx); return true; }
        if (draggingVoidFog)   { setVoidFog(mouseX, sx);    return true; }
        return super.m_7979_(mouseX, mouseY, button, dx, dy);
    }

    /**
     * Edges are inclusive: x from sx to sx + 200 and y from sy to sy + 14.
     */
    private boolean inSlider(double mx, double my, int sx, int sy) {
        return mx >= sx && mx <= sx + SLIDER_W && my >= sy && my <= sy + SLIDER_H;
    }

    /**
     * Clamped to 0..1 so dragging past either end pins the value at its minimum or maximum.
     * Example: mx = sx + 50 gives 0.25.
     */
    private float ratio(double mx, int sx) {
        return Math.max(0.0f, Math.min(1.0f, (float)(mx - sx) / SLIDER_W));
    }

    /**
     * Rounds to one decimal. Example: mx = sx + 37 gives t = 0.185 and d = 5.48; Math.round(54.8)
     * = 55, so the result is 5.5 chunks.
     */
    private void setDayFog(double mx, int sx) {
        float t = ratio(mx, sx);
        float d = 4.0f + t * 8.0f;
        d = Math.round(d * 10.0f) / 10.0f;
        ModSettings.dayFogDistance = Math.max(4.0f, Math.min(12.0f, d));
    }

    private void setNightFog(double mx, int sx) {
        float t = ratio(mx, sx);
        float d = 2.0f + t * 4.0f;
        d = Math.round(d * 10.0f) / 10.0f;
        ModSettings.nightFogDistance = Math.max(2.0f, Math.min(6.0f, d));
    }

    /**
     * Works in whole chunks: t is scaled to 0..6 and rounded. Example: t = 0.185 gives 1.11, which
     * rounds to 1, so the result is 7.
     */
    private void setRenderDist(double mx, int sx) {
        float t = ratio(mx, sx);
        int d = 6 + Math.round(t * 6.0f);
        ModSettings.renderDistance = Math.max(6, Math.min(12, d));
    }

    private void setVoidFog(double mx, int sx) {
        float t = ratio(mx, sx);
        float d = 2.0f + t * 4.0f;
        d = Math.round(d * 10.0f) / 10.0f;
        ModSettings.voidFogDistance = Math.max(2.0f, Math.min(6.0f, d));
    }

    /**
     * Closing this way also saves and returns to the parent, the same as Done.
     */
    @Override
    public void m_7379_() {
        ModSettings.save();
        this.f_96541_.m_91152_(parentScreen);
    }

    @Override
    public boolean m_7043_() { return false; }
}
