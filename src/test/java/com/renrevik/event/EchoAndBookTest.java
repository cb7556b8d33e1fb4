/*
 * Drives a simulated game through Game to check that echo actions are recorded only in phase 3 and
 * that Book 4 starts the lockdown. Each test builds a fresh game with a player, sets the phase and
 * lockdown flags on the player data directly, acts as the player, then advances ticks before
 * asserting. Server-side results are read back through g.data(). Client-side results are read
 * through ClientEventHandler's static phase and the client's current screen. Kicks are detected
 * through the player's connection and its disconnect reason.
 */
package com.renrevik.event;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.book.ModBooks;
import com.renrevik.entity.goal.EchoActionRecord;
import com.renrevik.screen.LockScreenOverlay;
import java.util.List;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import org.junit.jupiter.api.Test;

class EchoAndBookTest {
    // Job 10: phase 3 records breaks, placements and right-clicks; other phases record nothing
    @Test
    void echoRecording() {
        Game g = Game.withPlayer();
        // Seven ticks pass before any action, and the 7 in each expected record matches that
        // count.
        g.tick(7);
        // Each action's x coordinate equals the phase it ran in, so a stored record with any x
        // other than 3 would come from a phase that should record nothing.
        for (int p : new int[] {1, 2, 4, 3}) {
            g.data().setPhase(p);
            g.player.breakBlock(new BlockPos(p, 63, 0));
            g.player.placeBlock(new BlockPos(p, 64, 0), Blocks.STONE.m_49966_());
            g.player.useItemOn(new BlockPos(p, 64, 0));
        }
        // List.equals compares element by element, so the break, place and interact records must
        // also be stored in the order they happened.
        assertEquals(List.of(new EchoActionRecord("BREAK", new BlockPos(3, 63, 0), 7),
                new EchoActionRecord("PLACE", new BlockPos(3, 64, 0), 7),
                new EchoActionRecord("INTERACT", new BlockPos(3, 64, 0), 7)), g.data().getEchoActions());
    }

    // Job 16: Book 4 on a lectern or in the hand starts the lockdown and the lock screen
    @Test
    void book4Lockdown() {
        // Pass 0 puts Book 4 on a lectern and right-clicks it, and pass 1 holds the book and uses
        // it; each pass builds its own game.
        for (int i = 0; i < 2; i++) {
            Game g = Game.withPlayer();
            BlockPos pos = new BlockPos(1, 64, 0);
            if (i == 0) {
                // The cast on the next line needs this block to carry a lectern block entity.
                g.level.m_7731_(pos, Blocks.f_50624_.m_49966_(), 3);
                ((LecternBlockEntity) g.level.m_7702_(pos)).m_59536_(ModBooks.createBook4());
                g.player.useItemOn(pos);
            } else {
                g.player.setItemInHand(InteractionHand.MAIN_HAND, ModBooks.createBook4());
                g.player.useItem();
            }
            g.tick(1);
            assertEquals(4, g.data().getPhase());
            assertTrue(g.data().isLockdownTriggered());
            assertEquals(4, ClientEventHandler.getClientPhase());
            assertInstanceOf(LockScreenOverlay.ForcedBookScreen.class, g.mc.f_91080_);
            // Logging out disconnects this pass's player and clears the client's player and screen
            // before the next pass starts.
            g.mc.logout();
        }
    }

    // Rule: Book 4 needs both its title and its author
    @Test
    void book4NeedsTitleAndAuthor() {
        Game g = Game.withPlayer();
        // Each pass overwrites one field of a fresh Book 4 with "Steve", so one book has a wrong
        // title and the other a wrong author, and neither may start the lockdown.
        for (String key : new String[] {"title", "author"}) {
            ItemStack b = ModBooks.createBook4();
            b.m_41783_().m_128359_(key, "Steve");
            g.player.setItemInHand(InteractionHand.MAIN_HAND, b);
            g.player.useItem();
        }
        g.tick(1);
        // With neither book accepted, the phase is expected to remain 1.
        assertEquals(1, g.data().getPhase());
        assertFalse(g.data().isLockdownTriggered());
    }

    // Job 20: opening a book in the phase 4 lockdown kicks the player
    @Test
    void bookOpenedInLockdownKicks() {
        Game g = Game.withPlayer();
        g.data().setPhase(4);
        g.data().setLockdownTriggered(true);
        // The book is opened by setting the client's screen directly, which posts a screen-opening
        // event before the tick runs.
        g.mc.m_91152_(new BookViewScreen(new BookViewScreen.WrittenBookAccess(ModBooks.createBook1())));
        g.tick(1);
        assertFalse(g.player.f_8906_.m_6198_());
        assertEquals("§cYou Don't Have a Body Anymore", g.player.f_8906_.getDisconnectReason().getString());
    }

    // Rule: no kick in phase 4 without lockdown, nor for the forced book
    @Test
    void bookOpenedNoKick() {
        Game g = Game.withPlayer();
        g.data().setPhase(4);
        // First case: phase 4 but no lockdown yet, so opening an ordinary book must not kick.
        g.mc.m_91152_(new BookViewScreen(new BookViewScreen.WrittenBookAccess(ModBooks.createBook1())));
        g.tick(1);
        g.data().setLockdownTriggered(true);
        // Second case: lockdown is set, but the screen is the forced book itself, which must be
        // exempt.
        g.mc.m_91152_(new LockScreenOverlay.ForcedBookScreen(new BookViewScreen.WrittenBookAccess(ModBooks.createBook4())));
        g.tick(1);
        // One check covers both cases, since a kick at either tick would already have changed this
        // flag.
        assertTrue(g.player.f_8906_.m_6198_());
    }
}
