// Stand-in for Minecraft 1.20.1, not the real game: starts the client with the mods in <gameDir>/mods and reads
// typed commands in place of mouse, keyboard and world edits. After each command it prints what a player sees.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LightLayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.loading.ModLoader;

public class Main {
    static final String HELP = """
            commands: set X Y Z BLOCK | move X Y Z | travel overworld|nether | time T | nightvision on|off
              hold BLOCK|empty | tick N | pause | esc | click X Y | press X Y | drag X Y | release X Y
              options RENDER SIMULATION | logout | blocks | quit
            """;
    private static Minecraft mc;
    private static int lowestLight;

    /**
     * Only --gameDir is read from the arguments, and typed commands then come from standard input.
     * Minecraft's launcher parses many more options and opens a game window.
     */
    public static void main(String[] args) throws Exception {
        List<String> list = Arrays.asList(args);
        int i = list.indexOf("--gameDir");
        start(new File(i >= 0 ? args[i + 1] : "."));
        System.out.print(HELP + report());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) System.out.print(exec(line));
        }
    }

    public static Minecraft start(File gameDir) throws Exception {
        mc = new Minecraft(gameDir);
        ModLoader.loadMods(new File(gameDir, "mods"));
        mc.frame();
        return mc;
    }

    /** Runs one command and returns what the player sees after it. */
    public static String exec(String line) {
        String[] a = line.trim().split("\\s+");
        List<Player> players = List.of(mc.f_91074_, mc.serverPlayer);
        mc.f_91073_.particles = 0;
        mc.lightTexture.frames = mc.lightTexture.dimmedFrames = 0;
        lowestLight = 15;
        try {
            switch (a[0]) {
                case "set" -> mc.serverPlayer.m_284548_().setBlock(new BlockPos(num(a[1]), num(a[2]), num(a[3])), block(a[4]));
                case "move" -> players.forEach(p -> p.moveTo(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3])));
                case "travel" -> mc.travel(a[1].equals("nether") ? mc.server.nether : mc.server.m_129783_());
                case "time" -> mc.f_91073_.setDayTime(Long.parseLong(a[1]));
                case "nightvision" -> players.forEach(p -> p.setEffect(MobEffects.f_19611_, a[1].equals("on")));
                case "hold" -> players.forEach(p -> p.setMainHand(a[1].equals("empty") ? ItemStack.EMPTY : new ItemStack(block(a[1]).item)));
                case "tick" -> {
                    for (int n = num(a[1]); n > 0; n--) {
                        mc.tick();
                        frame();
                    }
                    return report();
                }
                case "pause" -> mc.m_91152_(new PauseScreen());
                case "esc" -> {
                    if (mc.screen == null) mc.m_91152_(new PauseScreen()); else mc.screen.m_7379_();
                }
                case "click" -> {
                    mouse(a, "press");
                    mouse(a, "release");
                }
                case "press", "drag", "release" -> mouse(a, a[0]);
                case "options" -> {
                    mc.f_91066_.m_231984_().m_231514_(num(a[1]));
                    mc.f_91066_.m_232001_().m_231514_(num(a[2]));
                }
                case "logout" -> mc.server.m_6846_().remove(mc.serverPlayer);
                case "blocks" -> {
                    StringBuilder out = new StringBuilder();
                    for (var f : Blocks.class.getFields()) out.append(f.getName()).append(" light ").append(block(f.getName()).emission).append('\n');
                    return out.toString();
                }
                default -> {
                    return "unknown command\n" + HELP;
                }
            }
        } catch (RuntimeException e) {
            return "could not run '" + line.trim() + "': " + e + "\n" + HELP;
        }
        frame();
        return report();
    }

    private static void frame() {
        mc.frame();
        lowestLight = Math.min(lowestLight, mc.f_91073_.m_45517_(LightLayer.BLOCK, mc.f_91074_.m_20183_()));
    }

    private static void mouse(String[] a, String action) {
        int x = num(a[1]), y = num(a[2]), dx = x - mc.mouseX, dy = y - mc.mouseY;
        mc.mouseX = x;
        mc.mouseY = y;
        if (mc.screen == null) return;
        switch (action) {
            case "press" -> mc.screen.m_6375_(x, y, 0);
            case "drag" -> mc.screen.m_7979_(x, y, 0, dx, dy);
            default -> mc.screen.m_6348_(x, y, 0);
        }
    }

    private static String report() {
        StringBuilder out = new StringBuilder();
        out.append("screen: ").append(mc.screen == null ? "none (in the world)" : mc.screen.title.text()).append('\n');
        mc.gui.lines.forEach(l -> out.append("  ").append(l).append('\n'));
        BlockPos pos = mc.f_91074_.m_20183_();
        out.append(String.format("fog: start %.2f end %.2f shape %s colour %.3f %.3f %.3f%n", mc.fogStart, mc.fogEnd,
                mc.fogShape, mc.fogColor[0], mc.fogColor[1], mc.fogColor[2]));
        out.append("lightmap block-light row: ").append(Arrays.toString(mc.lightTexture.blockLightRow()))
                .append(" (dimmed in ").append(mc.lightTexture.dimmedFrames).append(" of ").append(mc.lightTexture.frames).append(" frames)\n");
        out.append("player at ").append(pos.x()).append(' ').append(pos.y()).append(' ').append(pos.z())
                .append(mc.serverPlayer.m_284548_() == mc.server.nether ? " in the nether" : "")
                .append(": block light ").append(mc.f_91073_.m_45517_(LightLayer.BLOCK, pos)).append(" (lowest ").append(lowestLight)
                .append("), sky light ").append(mc.f_91073_.m_45517_(LightLayer.SKY, pos)).append('\n');
        out.append(String.format("day time %d, star brightness %.2f, particles spawned %d%n", mc.f_91073_.m_46468_(),
                mc.f_91073_.getStarBrightness(0), mc.f_91073_.particles));
        out.append("render distance ").append(mc.f_91066_.m_231984_().m_231551_()).append(", simulation distance ")
                .append(mc.f_91066_.m_232001_().m_231551_()).append(" (renderer reloads: ").append(mc.f_91060_.reloads).append(")\n");
        return out.toString();
    }

    private static int num(String s) { return Integer.parseInt(s); }

    private static Block block(String name) {
        try {
            return (Block) Blocks.class.getField(name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no block " + name + " (see 'blocks')");
        }
    }
}
