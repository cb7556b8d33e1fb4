/*
 * Steps phase 1's observing goal, which faces Steve every tick but moves only on every tenth.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel.ParticleBurst;
import org.junit.jupiter.api.Test;

class ObserveGoalTest {
    // Job 8: phase 1 faces Steve; every 10 ticks: looked at -> 22 blocks behind him; too near -> backs off; too far -> back to 48
    @Test
    void observes() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        s.m_6021_(0.5, 64, 20.5);
        g.tick(9);
        assertEquals(0, s.m_21563_().getWanted().distanceTo(g.player.m_146892_()), 1e-6);
        assertEquals("(0.5, 64.0, 20.5)", s.m_20182_() + "");
        g.tick(1);
        // With yaw 0 Steve faces +z, so the stalker at z 20.5 is in view; 22 blocks behind him is
        // z 0.5 - 22 = -21.5.
        assertEquals("(0.5, 64.0, -21.5)", s.m_20182_() + "");
        assertEquals(new ParticleBurst(ParticleTypes.f_123762_, 0.5, 64.8, 20.5, 18), g.level.particles.get(0));
        g.tick(10);
        // 22 blocks is too near, so it backs off to 46 blocks, z -45.5, at 1.3.
        assertEquals("(0.5, 64.0, -45.5)", s.m_21573_().getTarget() + "");
        assertEquals(1.3, s.m_21573_().getSpeedModifier());
        s.m_6021_(0.5, 64, -79.5);
        g.tick(10);
        // At 80 blocks it paths back to 48 blocks, z 0.5 - 48 = -47.5, at speed 1.0.
        assertEquals("(0.5, 64.0, -47.5)", s.m_21573_().getTarget() + "");
        assertEquals(1.0, s.m_21573_().getSpeedModifier());
    }
}
