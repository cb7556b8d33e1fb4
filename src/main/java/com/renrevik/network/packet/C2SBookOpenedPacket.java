package com.renrevik.network.packet;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.capability.PlayerHorrorData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sent from client to server when the player opens a book.
 *
 * In Phase 4 with the lockdown triggered, the server disconnects the player
 * with the message: "§cYou Don't Have a Body Anymore"
 */
public class C2SBookOpenedPacket {

    public static final String KICK_MESSAGE = "§cYou Don't Have a Body Anymore";

    public static void encode(C2SBookOpenedPacket pkt, FriendlyByteBuf buf) {
        // No payload data needed — the server just needs to know a book was opened
    }

    public static C2SBookOpenedPacket decode(FriendlyByteBuf buf) {
        return new C2SBookOpenedPacket();
    }

    public static void handle(C2SBookOpenedPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // The work is queued onto the main server thread, so player and capability state are not
        // touched from the network thread.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // getSender() is null when the packet did not arrive from a player connection; nothing
            // happens then.
            if (player == null) return;

            // The decision uses only the server's horror data. A player without that data is never
            // kicked.
            PlayerHorrorCapability.getDataFor(player).ifPresent(data -> {
                // Only kick during an active phase-4 lockdown
                if (data.getPhase() == 4 && data.isLockdownTriggered()) {
                    player.f_8906_.m_9942_(Component.m_237113_(KICK_MESSAGE));
                }
            });
        });
        // The packet is marked handled now; the queued work runs later.
        ctx.get().setPacketHandled(true);
    }
}
