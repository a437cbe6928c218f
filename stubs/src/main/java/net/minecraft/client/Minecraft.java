// Stand-in for Minecraft 1.20.1 and Forge 47, not the real game: the client, with a 427x240 GUI and an
// integrated server whose one player stands in one of its levels. Each tick posts the client tick events around
// the server's tick; each frame posts the fog events with the game's own values, rebuilds the lightmap and
// renders the open screen.
package net.minecraft.client;

import java.io.File;

import com.mojang.blaze3d.shaders.FogShape;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public final File f_91069_;
    public final Options f_91066_ = new Options();
    public final LevelRenderer f_91060_ = new LevelRenderer();
    public final MinecraftServer server = new MinecraftServer();
    public ClientLevel f_91073_ = new ClientLevel(server.m_129783_());
    public final LocalPlayer f_91074_ = new LocalPlayer();
    public final ServerPlayer serverPlayer = new ServerPlayer(server.m_129783_());
    public final LightTexture lightTexture = new LightTexture();
    public final Font font = new Font();
    public Screen screen;
    /** What the open screen drew in the last frame. */
    public GuiGraphics gui = new GuiGraphics();
    public int mouseX, mouseY;
    public float fogStart, fogEnd;
    public FogShape fogShape;
    public float[] fogColor;

    public Minecraft(File gameDir) {
        instance = this;
        f_91069_ = gameDir;
        server.m_6846_().add(serverPlayer);
    }

    public static Minecraft m_91087_() { return instance; }

    /** Moves the player to another of the server's levels; the client then shows that level. */
    public void travel(ServerLevel level) {
        serverPlayer.setLevel(level);
        f_91073_ = new ClientLevel(level);
    }

    public void m_91152_(Screen next) {
        screen = next;
        if (next != null) {
            next.init(this, 427, 240);
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(next));
        }
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (screen == null || !screen.m_7043_()) server.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void frame() {
        fogEnd = f_91066_.m_231984_().m_231551_() * 16;
        fogStart = fogEnd * 0.9f;
        fogShape = FogShape.CYLINDER;
        ViewportEvent.RenderFog fog = new ViewportEvent.RenderFog(fogShape, fogStart, fogEnd);
        // Forge applies the event's values only when a listener cancels it.
        if (MinecraftForge.EVENT_BUS.post(fog)) {
            fogStart = fog.getNearPlaneDistance();
            fogEnd = fog.getFarPlaneDistance();
            fogShape = fog.getFogShape();
        }

        float sky = f_91073_.daylight() * 0.94f + 0.06f;
        ViewportEvent.ComputeFogColor color = new ViewportEvent.ComputeFogColor(0.7f * sky, 0.8f * sky, sky);
        MinecraftForge.EVENT_BUS.post(color);
        fogColor = new float[] {color.getRed(), color.getGreen(), color.getBlue()};

        lightTexture.updateLightTexture(0);
        gui = new GuiGraphics();
        if (screen != null) screen.m_88315_(gui, mouseX, mouseY, 0);
    }
}
