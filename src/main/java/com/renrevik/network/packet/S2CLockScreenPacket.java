package com.renrevik.network.packet;

import com.renrevik.screen.LockScreenOverlay;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet sent when phase 4 starts.
 * Opens the lock screen: static noise and the forced Book 4.
 */
public class S2CLockScreenPacket {

    public static void encode(S2CLockScreenPacket pkt, FriendlyByteBuf buf) {
        // No payload needed
    }

    public static S2CLockScreenPacket decode(FriendlyByteBuf buf) {
        return new S2CLockScreenPacket();
    }

    public static void handle(S2CLockScreenPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps LockScreenOverlay from loading where there is no client.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                LockScreenOverlay.activate()
        ));
        ctx.get().setPacketHandled(true);
    }
}
