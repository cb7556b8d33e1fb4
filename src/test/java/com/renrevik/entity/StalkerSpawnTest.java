package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import org.junit.jupiter.api.Test;

class StalkerSpawnTest {
    // Job 7: at game tick 100 a stalker spawns 60 blocks away on the surface, bound to Steve in his phase; only one
    @Test
    void spawnsBoundStalker() {
        Game g = Game.withPlayer();
        g.data().setPhase(2);
        g.tick(99);
        assertEquals("", g.data().getStalkerUUID());
        StalkerEntity s = g.stalker();
        assertEquals(100, g.level.m_46467_());
        assertEquals(60, Math.hypot(s.m_20185_() - 0.5, s.m_20189_() - 0.5), 1.5);
        assertEquals(64, s.m_20186_());
        assertEquals(g.player.m_20148_(), s.getTargetPlayerUUID());
        assertEquals("Steve", s.getTargetPlayerName());
        assertEquals(2, s.getPhase());
        g.tick(100);
        assertEquals(1, g.level.getEntities().stream().filter(e -> e instanceof StalkerEntity).count());
    }

    // Rule: an existing stalker takes the player's phase and is re-bound when unbound
    @Test
    void existingStalkerRebound() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        s.setTargetPlayerUUID(null);
        s.setTargetPlayerName("");
        g.data().setPhase(3);
        g.tick(1);
        assertEquals(g.player.m_20148_(), s.getTargetPlayerUUID());
        assertEquals("Steve", s.getTargetPlayerName());
        assertEquals(3, s.getPhase());
    }
}
