// Stand-in for Minecraft 1.20.1, not the real game: the shapes fog can take.
package com.mojang.blaze3d.shaders;

public enum FogShape { SPHERE, CYLINDER }
