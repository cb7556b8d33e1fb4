package com.renrevik.event;

import com.renrevik.entity.client.StalkerRenderer;
import com.renrevik.init.ModEntities;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.C2SBookOpenedPacket;
import com.renrevik.screen.LockScreenOverlay;

import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client-side event handling for:
 * <ul>
 *   <li>Reporting current phase for render state logic</li>
 *   <li>Reporting opened books to the server</li>
 *   <li>Clearing the lockdown overlay on disconnect</li>
 *   <li>Registering all entity renderers</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = "renrevik", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEventHandler {

    /**
     * Starts at 1 until setClientPhase is called.
     */
    private static int clientPhase = 1;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
    }

    /** Tells the server a book was opened. The forced book of the lock sequence is not reported. */
    @SubscribeEvent
    public static void onScreenOpening(ScreenEvent.Opening event) {
        if (event.getNewScreen() instanceof BookViewScreen
                && !(event.getNewScreen() instanceof LockScreenOverlay.ForcedBookScreen)) {
            ModNetwork.CHANNEL.sendToServer(new C2SBookOpenedPacket());
        }
    }

    /** Called on the client when the player disconnects — clear any active lockdown overlay. */
    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Clearing on logout keeps the overlay from carrying into the next world or server.
        LockScreenOverlay.deactivate();
    }

    public static int getClientPhase() { return clientPhase; }
    public static void setClientPhase(int phase) { clientPhase = phase; }

    // -----------------------------------------------------------------------
    // Mod-bus client events
    // -----------------------------------------------------------------------

    @Mod.EventBusSubscriber(modid = "renrevik", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModClientEvents {

        /**
         * Renderer and overlay registration fire on the mod bus, hence this separate subscriber
         * from the Forge-bus outer class.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.STALKER.get(), StalkerRenderer::new);
        }

        @SubscribeEvent
        public static void registerOverlays(RegisterGuiOverlaysEvent event) {
            // Registered above all other overlays under the id "lock_screen".
            event.registerAboveAll("lock_screen", LockScreenOverlay.OVERLAY);
        }
    }
}
