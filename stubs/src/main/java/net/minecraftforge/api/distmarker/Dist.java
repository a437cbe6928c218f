// Stand-in for Forge 47, not the real loader: the sides a mod can run on.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
