// Stand-in for Forge 47, not the real loader: the side that runs; the stand-in starts only the client.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static final Dist dist = Dist.CLIENT;
}
