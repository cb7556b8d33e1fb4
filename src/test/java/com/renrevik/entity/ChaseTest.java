/*
 * Puts the stalker in phase 4, 10 blocks from Steve. It must look at his eyes and path to his
 * feet, and within 2 blocks it must ban the world and crash the client. A wrapped channel counts
 * crash packets, so the test can prove the packet goes out only once while ticks continue.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.S2CCrashGamePacket;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import org.junit.jupiter.api.Test;

class ChaseTest {
    // Job 14: phase 4 looks at and paths to Steve at 1.8 (speed 1.3); within 2 blocks: banned, crash packet sent once
    @Test
    void chasesAndBans() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        SimpleChannel real = ModNetwork.CHANNEL;
        int[] crashes = {0};
        // The subclass counts crash packets and then forwards every message to the real channel,
        // so delivery is unchanged; it stays installed as ModNetwork.CHANNEL after the test.
        ModNetwork.CHANNEL = new SimpleChannel(real.getName()) {
            @Override
            public <M> void send(PacketDistributor.PacketTarget t, M m) {
                if (m instanceof S2CCrashGamePacket) crashes[0]++;
                real.send(t, m);
            }
        };
        g.data().setPhase(4);
        s.setPhase(4);
        s.m_6021_(10.5, 64, 0.5);
        g.tick(1);
        assertEquals(0, s.m_21563_().getWanted().distanceTo(g.player.m_146892_()), 1e-6);
        assertEquals("(0.5, 64.0, 0.5)", s.m_21573_().getTarget() + "");
        assertEquals(1.8, s.m_21573_().getSpeedModifier());
        assertEquals(1.3, s.m_21051_(Attributes.f_22279_).getBaseValue());
        assertFalse(g.data().isWorldBanned());
        // At x 2.4 the stalker is 1.9 blocks from Steve at x 0.5, inside the 2-block reach.
        s.m_6021_(2.4, 64, 0.5);
        g.tick(2);
        assertTrue(g.data().isWorldBanned());
        assertEquals("HE HAS YOU", g.mc.getCrashReport().getTitle());
        g.tick(1);
        assertEquals(1, crashes[0]);
    }
}
