package com.renrevik.network.packet;

import java.util.function.Supplier;

import net.minecraft.CrashReport;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server-to-client packet sent after the 10-second Stalker chase expires.
 * Makes the client crash with a custom crash report.
 */
public class S2CCrashGamePacket {

    public static void encode(S2CCrashGamePacket pkt, FriendlyByteBuf buf) {
        // No payload needed
    }

    public static S2CCrashGamePacket decode(FriendlyByteBuf buf) {
        return new S2CCrashGamePacket();
    }

    /**
     * There is no payload; receiving the packet is the trigger.
     */
    public static void handle(S2CCrashGamePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        // DistExecutor keeps client-only classes such as Minecraft from loading on a dedicated
        // server. enqueueWork runs this on the client main thread.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            Minecraft mc = Minecraft.m_91087_();
            // Create a fake crash report with a sinister message before closing
            CrashReport report = CrashReport.m_127521_(
                    new RuntimeException("THE PROCESS IS COMPLETE. HE HAS YOU."),
                    "HE HAS YOU"
            );
            mc.m_231412_(report);
        }));
        ctx.get().setPacketHandled(true);
    }
}
