/*
 * Sends the crash packet over the mod's channel to one player and checks that the client ends up
 * holding a crash report with the expected title and exception message.
 */
package com.renrevik.network.packet;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.network.ModNetwork;
import net.minecraft.CrashReport;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class CrashPacketTest {
    // Job 18: the crash packet crashes the client with the "HE HAS YOU" report.
    @Test
    void crashesClient() {
        Game g = Game.withPlayer();
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> g.player), new S2CCrashGamePacket());
        // The client stub adopts a delayed crash only on the tick after it is set.
        g.tick(2);
        CrashReport r = g.mc.getCrashReport();
        assertEquals("HE HAS YOU", r.getTitle());
        assertEquals("THE PROCESS IS COMPLETE. HE HAS YOU.", r.getException().getMessage());
    }
}
