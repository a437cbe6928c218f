// Stand-in for Minecraft 1.20.1, not the real game: air, stone and the light sources the mod names.
// The start command sets blocks by these field names.
package net.minecraft.world.level.block;

public class Blocks {
    public static final Block AIR = new Block(0), STONE = new Block(0);
    public static final Block f_50081_ = new Block(14), f_50082_ = new Block(14), f_50139_ = new Block(14),
            f_50140_ = new Block(14), f_50681_ = new Block(14), f_50682_ = new Block(14), f_50683_ = new Block(14),
            f_50684_ = new Block(14), f_50083_ = new Block(14), f_50084_ = new Block(14), f_50144_ = new Block(14),
            f_49991_ = new Block(14), f_50141_ = new Block(14), f_50701_ = new Block(14), f_50386_ = new Block(14),
            f_50489_ = new Block(14), f_50273_ = new Block(14), f_50723_ = new Block(14), f_50450_ = new Block(14),
            f_220859_ = new Block(14), f_220861_ = new Block(14), f_220860_ = new Block(14),
            f_50174_ = new Block(14), f_50123_ = new Block(14);
    /** Gives off light, but the mod leaves it out of the flicker. */
    public static final Block f_152480_ = new Block(15);
}
