// Stand-in for Minecraft 1.20.1, not the real game: a player's position, effects and main hand.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.item.ItemStack;

public class Player {
    private double x = 0.5, y = 64, z = 0.5;
    /**
     * Effects here are only on or off, with no duration or amplifier, unlike Minecraft's, which
     * run out.
     */
    private final Set<MobEffect> effects = new HashSet<>();
    private ItemStack mainHand = ItemStack.EMPTY;

    public BlockPos m_20183_() { return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z)); }
    public double m_20186_() { return y; }
    public boolean m_21023_(MobEffect effect) { return effects.contains(effect); }
    public ItemStack m_21205_() { return mainHand; }

    public void moveTo(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public void setEffect(MobEffect effect, boolean on) { if (on) effects.add(effect); else effects.remove(effect); }
    public void setMainHand(ItemStack stack) { mainHand = stack; }
}
