/*
 * Sends the client's start-chase packet and follows it through the spawn of the chasing stalker to
 * the ban and the client crash about 10 real-time seconds later.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.C2SStartFinalChasePacket;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ChaseStartTest {
    // Job 15: the start-chase packet plays a sound, puts the stalker 8 blocks ahead on the ground there, facing Steve; 10 s later banned and crashed
    @Test
    void startsFinalChase() throws InterruptedException {
        Game g = Game.withPlayer();
        g.data().setPhase(4);
        g.player.m_6021_(-20.5, 64, 0.5);
        g.player.setYRot(-90);
        // Yaw -90 faces +x, so 8 blocks ahead of x -20.5 is x -12.5; this block in column
        // floor(-12.5) = -13 raises the ground there, putting the stalker at y 65 instead of 64.
        g.level.m_7731_(new BlockPos(-13, 64, 0), Blocks.f_50080_.m_49966_(), 3);
        ModNetwork.CHANNEL.sendToServer(new C2SStartFinalChasePacket());
        g.tick(1);
        assertEquals(new Level.SoundPlay(SoundEvents.f_11850_, SoundSource.HOSTILE, -20.5, 64, 0.5), g.level.sounds.get(0));
        StalkerEntity s = (StalkerEntity) g.level.m_8791_(UUID.fromString(g.data().getStalkerUUID()));
        assertEquals(0, s.m_20182_().distanceTo(new Vec3(-12.5, 65, 0.5)), 1e-6);
        // Yaw 90 faces -x, back toward Steve.
        assertEquals(90, s.m_146908_());
        assertEquals(4, s.getPhase());
        assertEquals(g.player.m_20148_(), s.getTargetPlayerUUID());
        assertEquals("Steve", s.getTargetPlayerName());
        assertFalse(g.data().isWorldBanned());
        // The chase timer counts real time, so tickFor keeps ticking for 10.5 s of wall clock,
        // half a second past the 10 s.
        g.tickFor(10500);
        assertTrue(g.data().isWorldBanned());
        assertEquals("HE HAS YOU", g.mc.getCrashReport().getTitle());
    }
}
