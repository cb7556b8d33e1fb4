/*
 * Carries one int phase from server to client and applies it on the client's main thread. The
 * phase is written and read as a VarInt, so encode and decode must stay paired.
 */
package com.renrevik.network.packet;

import com.renrevik.event.ClientEventHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet carrying the player's horror phase.
 * The client passes it on to ClientEventHandler.setClientPhase.
 */
public class S2CPhaseUpdatePacket {

    private final int phase;

    public S2CPhaseUpdatePacket(int phase) {
        this.phase = phase;
    }

    public static void encode(S2CPhaseUpdatePacket pkt, FriendlyByteBuf buf) {
        buf.m_130130_(pkt.phase);
    }

    public static S2CPhaseUpdatePacket decode(FriendlyByteBuf buf) {
        return new S2CPhaseUpdatePacket(buf.m_130242_());
    }

    public static void handle(S2CPhaseUpdatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // Copied into a local so the enqueued lambda captures just the int.
        final int receivedPhase = pkt.phase;

        // The Dist check means the client-only handler is called only on the client. enqueueWork
        // defers it to the main thread.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                ClientEventHandler.setClientPhase(receivedPhase)
        ));

        // Marked handled now, even though the enqueued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
