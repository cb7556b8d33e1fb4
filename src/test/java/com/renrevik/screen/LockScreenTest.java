/*
 * Checks the phase 4 lock screen from the client side. lock() puts the player in phase 4, sends
 * the lock-screen packet and ticks once. The tests then drive time with tickFor and tick and
 * inspect the current screen, the sounds played and the fills drawn by a GUI render. lockSequence
 * follows the timed run through to the grey noise overlay. escCloseAndOpenBook closes the forced
 * book early and checks that the overlay waits while another book is open.
 */
package com.renrevik.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.book.ModBooks;
import com.renrevik.entity.StalkerEntity;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.S2CLockScreenPacket;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class LockScreenTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own game.
     */
    final Game g = Game.withPlayer();

    void lock() {
        g.data().setPhase(4);
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> g.player), new S2CLockScreenPacket());
        g.tick(1);
    }

    /**
     * Counts level sounds of this one event played at the player's z, which the tests use as the
     * sign that the chase packet reached the server.
     */
    long chaseSounds() {
        return g.level.sounds.stream().filter(s -> s.sound() == SoundEvents.f_11850_ && s.z() == g.player.m_20189_()).count();
    }

    // Job 17: static sound and the forced two-page book, closed after 5 s with the chase packet, then grey noise.
    @Test
    void lockSequence() throws InterruptedException {
        lock();
        assertTrue(g.mc.m_91106_().played().contains(new ResourceLocation("renrevik", "static")));
        assertEquals(2, assertInstanceOf(LockScreenOverlay.ForcedBookScreen.class, g.mc.f_91080_).getPageCount());
        assertTrue(g.mc.renderGui().fills().isEmpty());
        // 5100 ms is just past the 5 s the forced book stays open, and the following tick lets the
        // close take effect.
        g.tickFor(5100);
        g.tick(1);
        assertNull(g.mc.f_91080_);
        assertEquals(1, chaseSounds());
        assertEquals(4, ((StalkerEntity) g.level.m_8791_(UUID.fromString(g.data().getStalkerUUID()))).getPhase());
        List<int[]> fills = g.mc.renderGui().fills();
        // The screen is 320 by 240 and each fill is a 4-pixel square, giving 80 by 60 = 4800
        // cells.
        assertEquals(80 * 60, fills.size());
        // The last fill, index 4799, is the bottom-right cell from (316, 236) to (320, 240).
        assertArrayEquals(new int[] {316, 236, 320, 240}, java.util.Arrays.copyOf(fills.get(4799), 4));
        for (int[] f : fills) {
            int grey = f[4] & 0xFF;
            assertTrue(f[2] - f[0] == 4 && f[3] - f[1] == 4 && grey >= 20 && grey <= 99);
            // The colour is alpha 0x77 with the grey byte copied into red, green and blue; for
            // example, grey 50 (0x32) gives 0x77323232.
            assertEquals(0x77000000 | grey * 0x010101, f[4]);
        }
    }

    // Esc closes it and the packet goes once; the overlay does not expire while another book is open.
    @Test
    void escCloseAndOpenBook() throws InterruptedException {
        lock();
        Screen forced = g.mc.f_91080_;
        forced.m_7933_(256, 0, 0);
        // Closing again after Esc must not send the chase packet a second time, as the count of
        // one below checks.
        forced.m_7379_();
        g.tick(1);
        assertNull(g.mc.f_91080_);
        assertEquals(1, chaseSounds());
        g.mc.m_91152_(new BookViewScreen(new BookViewScreen.WrittenBookAccess(ModBooks.createBook1())));
        g.tickFor(5100);
        assertTrue(g.mc.renderGui().fills().isEmpty());
        assertTrue(LockScreenOverlay.isActive());
        // After the other book closes, the next render draws nothing and leaves the overlay
        // inactive.
        g.mc.m_91152_(null);
        assertTrue(g.mc.renderGui().fills().isEmpty());
        assertFalse(LockScreenOverlay.isActive());
    }
}
