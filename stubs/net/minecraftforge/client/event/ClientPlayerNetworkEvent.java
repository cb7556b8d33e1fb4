// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.client.event;

import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    public static class LoggingOut extends ClientPlayerNetworkEvent {
        /**
         * Forge's event keeps the player; this drops it.
         */
        public LoggingOut(LocalPlayer player) {}
    }
}
