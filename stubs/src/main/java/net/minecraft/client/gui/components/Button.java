// Stand-in for Minecraft 1.20.1, not the real game: a button and its builder; a left click inside presses it.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button {
    public interface OnPress {
        void onPress(Button button);
    }

    private Component message;
    private final OnPress onPress;
    public final int x, y, width, height;

    private Button(Builder b) {
        message = b.message;
        onPress = b.onPress;
        x = b.x;
        y = b.y;
        width = b.width;
        height = b.height;
    }

    public static Builder m_253074_(Component message, OnPress onPress) {
        return new Builder(message, onPress, 0, 0, 150, 20);
    }

    public Component message() { return message; }
    public void m_93666_(Component message) { this.message = message; }

    /**
     * Unlike Minecraft's widget, this press ignores whether the button is active or visible and
     * plays no click sound.
     */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        onPress.onPress(this);
        return true;
    }

    public record Builder(Component message, OnPress onPress, int x, int y, int width, int height) {
        public Builder m_252987_(int x, int y, int width, int height) {
            return new Builder(message, onPress, x, y, width, height);
        }

        public Button m_253136_() { return new Button(this); }
    }
}
