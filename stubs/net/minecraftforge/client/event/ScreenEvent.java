// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.eventbus.api.Event;

public class ScreenEvent extends Event {
    /** Posted when a screen is about to open. */
    public static class Opening extends ScreenEvent {
        private final Screen newScreen;

        public Opening(Screen currentScreen, Screen newScreen) { this.newScreen = newScreen; }

        public Screen getNewScreen() { return newScreen; }
    }
}
