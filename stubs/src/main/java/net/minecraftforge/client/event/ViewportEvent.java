// Stand-in for Forge 47, not the real loader: the fog events.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.shaders.FogShape;
import net.minecraftforge.eventbus.api.Event;

public class ViewportEvent extends Event {

    /**
     * Forge applies new fog values only when this event is cancelled; this stub applies nothing
     * itself.
     */
    public static class RenderFog extends ViewportEvent {
        private FogShape shape;
        private float near, far;

        public RenderFog(FogShape shape, float near, float far) {
            this.shape = shape;
            this.near = near;
            this.far = far;
        }

        public FogShape getFogShape() { return shape; }
        public void setFogShape(FogShape shape) { this.shape = shape; }
        public float getNearPlaneDistance() { return near; }
        public void setNearPlaneDistance(float near) { this.near = near; }
        public float getFarPlaneDistance() { return far; }
        public void setFarPlaneDistance(float far) { this.far = far; }
    }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        public ComputeFogColor(float red, float green, float blue) {
            this.red = red;
            this.green = green;
            this.blue = blue;
        }

        public float getRed() { return red; }
        public void setRed(float red) { this.red = red; }
        public float getGreen() { return green; }
        public void setGreen(float green) { this.green = green; }
        public float getBlue() { return blue; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
