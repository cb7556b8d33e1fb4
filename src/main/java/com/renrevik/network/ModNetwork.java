/*
 * Creates the mod's one SimpleChannel, renrevik:main, and binds each packet class to an id, an
 * encoder, a decoder, a handler and a direction. register must run before anything sends on
 * CHANNEL, because CHANNEL stays null until then. Each id comes from a counter that is incremented
 * once per registration, so the order of the registerMessage calls defines the ids on the wire and
 * must be the same on client and server; the five packets here get ids 0 to 4.
 */
package com.renrevik.network;

import com.renrevik.RenreVik;
import com.renrevik.network.packet.C2SBookOpenedPacket;
import com.renrevik.network.packet.C2SStartFinalChasePacket;
import com.renrevik.network.packet.S2CCrashGamePacket;
import com.renrevik.network.packet.S2CLockScreenPacket;
import com.renrevik.network.packet.S2CPhaseUpdatePacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Registers and owns the Forge SimpleChannel used for
 * all S2C and C2S communication in RenreVik.
 */
public final class ModNetwork {

    /**
     * Both acceptance checks compare the other side's version string with equals, so a connection
     * is accepted only when the strings match exactly.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Holds the next free packet id; after register it equals the number of packets registered.
     */
    private static int nextPacketId = 0;

    /**
     * Not final because register assigns it.
     */
    public static SimpleChannel CHANNEL;

    /**
     * Only static members are used, so instances are never needed.
     */
    private ModNetwork() {}

    public static void register() {
        CHANNEL = NetworkRegistry.newSimpleChannel(
                new ResourceLocation("renrevik", "main"),
                () -> PROTOCOL_VERSION,
                PROTOCOL_VERSION::equals,
                PROTOCOL_VERSION::equals
        );

        // S2CLockScreenPacket
        CHANNEL.registerMessage(
                nextPacketId++,
                S2CLockScreenPacket.class,
                S2CLockScreenPacket::encode,
                S2CLockScreenPacket::decode,
                S2CLockScreenPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // S2CPhaseUpdatePacket
        CHANNEL.registerMessage(
                nextPacketId++,
                S2CPhaseUpdatePacket.class,
                S2CPhaseUpdatePacket::encode,
                S2CPhaseUpdatePacket::decode,
                S2CPhaseUpdatePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // C2SBookOpenedPacket
        CHANNEL.registerMessage(
                nextPacketId++,
                C2SBookOpenedPacket.class,
                C2SBookOpenedPacket::encode,
                C2SBookOpenedPacket::decode,
                C2SBookOpenedPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // C2SStartFinalChasePacket
        CHANNEL.registerMessage(
                nextPacketId++,
                C2SStartFinalChasePacket.class,
                C2SStartFinalChasePacket::encode,
                C2SStartFinalChasePacket::decode,
                C2SStartFinalChasePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_SERVER)
        );

        // S2CCrashGamePacket
        CHANNEL.registerMessage(
                nextPacketId++,
                S2CCrashGamePacket.class,
                S2CCrashGamePacket::encode,
                S2CCrashGamePacket::decode,
                S2CCrashGamePacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT)
        );

        // Each registration post-increments the counter once, so its value here is the packet
        // count, 5.
        RenreVik.LOGGER.info("[RenreVik] Network channel registered with {} packets.", nextPacketId);
    }
}
