package com.renrevik.event;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.screen.LockScreenOverlay;
import net.minecraft.core.BlockPos;
import org.junit.jupiter.api.Test;

class LoginTest {
    // Job 3: first login records login time and home; the client's phase follows the stored phase on rejoin
    @Test
    void firstLoginAndRejoin() {
        Game g = new Game();
        g.level.setGameTime(5000);
        g.player = g.server.joinPlayer("Steve", false, 10.5, 64, -20.5);
        g.data().setPhase(3);
        g.mc.logout();
        g.level.setGameTime(9000);
        g.join("Steve", false);
        g.tick(1);
        assertEquals(5000, g.data().getLoginGameTime());
        assertEquals(new BlockPos(10, 64, -21), g.data().getHomePos());
        assertEquals(3, ClientEventHandler.getClientPhase());
    }

    // Rule: a world-banned player is kicked on login and nothing else runs
    @Test
    void bannedPlayerKicked() {
        Game g = Game.withPlayer();
        g.data().setWorldBanned(true);
        g.data().setLoginGameTime(-1);
        g.data().setHomePos(null);
        g.mc.logout();
        g.join("Steve", false).reviveCaps();
        assertFalse(g.player.f_8906_.m_6198_());
        assertEquals("§cYOU DON'T HAVE A BODY ANYMORE\n\n§4HE HAS YOU.", g.player.f_8906_.getDisconnectReason().getString());
        assertEquals(-1, g.data().getLoginGameTime());
        assertFalse(g.data().isHomePosSet());
    }

    // Job 19: the client's phase follows every phase update
    @Test
    void clientPhaseFollowsUpdates() {
        Game g = Game.withPlayer();
        for (int p : new int[] {4, 2}) {
            PhaseEventHandler.sendPhaseUpdate(g.player, p);
            g.tick(1);
            assertEquals(p, ClientEventHandler.getClientPhase());
        }
    }

    // Job 21: leaving the world clears the lock overlay
    @Test
    void logoutClearsOverlay() {
        Game g = Game.withPlayer();
        LockScreenOverlay.activate();
        assertTrue(LockScreenOverlay.isActive());
        g.mc.logout();
        assertFalse(LockScreenOverlay.isActive());
    }
}
