// Stand-in for Forge 47, not the real loader: the screen events.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

/**
 * Concrete in this stub, while Forge's ScreenEvent and its Init are abstract.
 */
public class ScreenEvent extends Event {
    private final Screen screen;

    public ScreenEvent(Screen screen) { this.screen = screen; }

    public Screen getScreen() { return screen; }

    public static class Init extends ScreenEvent {
        public Init(Screen screen) { super(screen); }

        public static class Post extends Init {
            public Post(Screen screen) { super(screen); }

            public void addListener(Button widget) { getScreen().children.add(widget); }
        }
    }
}
