/*
 * Walks through the three day transitions by setting game time to 24000, 48000 or 72000 and
 * ticking once. Each transition moves the player up a phase and posts a chat line, and it either
 * places that day's structure or triggers the lockdown. The tests run in name order so the
 * day-three one, which opens the lock screen and starts the chase thread, comes last.
 */
package com.renrevik.event;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.entity.StalkerEntity;
import com.renrevik.screen.LockScreenOverlay;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

@TestMethodOrder(MethodOrderer.MethodName.class)
class DaysTest {
    /**
     * Scans a 201 by 201 square at height y for the first block of type b, and requires that it
     * lies about 96 blocks from the origin.
     */
    static BlockPos find(ServerLevel l, int y, Block b) {
        for (int x = -100; x <= 100; x++)
            for (int z = -100; z <= 100; z++)
                if (l.m_8055_(new BlockPos(x, y, z)).m_60713_(b)) {
                    // The tolerance of 1.5 allows for the integer column that the scan finds.
                    assertEquals(96, Math.hypot(x, z), 1.5);
                    return new BlockPos(x, y, z);
                }
        return fail("not found");
    }

    // Job 4: a day of game time, not of day time: phase 2, chat, observation pillar with Book 1, stalker in phase 2
    @Test
    void day1Pillar() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        // Setting only day time leaves the phase at 1, because the day is read from game time.
        g.level.setDayTime(24000);
        g.tick(1);
        assertEquals(1, g.data().getPhase());
        g.level.setGameTime(24000);
        g.tick(1);
        assertEquals(2, g.data().getPhase());
        assertEquals(2, s.getPhase());
        assertTrue(g.player.chat.contains("§oYou feel watched..."));
        // The first pillar block at y 70, moved down 6 to y 64 as the pillar's base.
        BlockPos p = find(g.level, 70, Blocks.f_50080_).m_6630_(-6);
        int h = 0;
        // Climbs while the block above is still a pillar block, checking that each level is walled
        // on all four sides; h ends as the pillar height above y 64.
        for (BlockPos q = p; g.level.m_8055_(q.m_7494_()).m_60713_(Blocks.f_50080_); q = q.m_7494_(), h++)
            for (BlockPos r : new BlockPos[] {q.m_122012_(), q.m_122019_(), q.m_122029_(), q.m_122024_()})
                assertTrue(g.level.m_8055_(r).m_60713_(Blocks.f_50723_));
        assertTrue(h >= 12 && h <= 17, "height " + h);
        // The chest sits directly on top of the highest pillar block, at y 64 + h + 1.
        ChestBlockEntity c = (ChestBlockEntity) g.level.m_7702_(p.m_6630_(h + 1));
        // Slot 13 is the centre of the 27-slot chest.
        assertEquals("Flawed", c.getItem(13).m_41783_().m_128461_("title"));
    }

    // Job 5: day two: phase 3, chat, ruined house with Book 4 on a south-facing lectern
    @Test
    void day2House() {
        Game g = Game.withPlayer();
        // Day one's pillar flag is preset, so this tick at 48000 goes straight to phase 3.
        g.data().setPillarSpawned(true);
        g.level.setGameTime(48000);
        g.tick(1);
        assertEquals(3, g.data().getPhase());
        assertTrue(g.player.chat.contains("§oA decaying structure appeared in the distance..."));
        // The lectern marks the house centre: the floor spans -4 to 4 one block below it, walls
        // stand 4 blocks east and west, and a two-high opening lies 4 blocks north.
        BlockPos c = find(g.level, 64, Blocks.f_50624_);
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++)
                assertTrue(g.level.m_8055_(c.m_7918_(x, -1, z)).m_60713_(Blocks.f_50224_));
        assertTrue(g.level.m_8055_(c.m_7918_(4, 1, 0)).m_60713_(Blocks.f_50183_));
        assertTrue(g.level.m_8055_(c.m_7918_(-4, 1, 0)).m_60713_(Blocks.f_50183_));
        assertTrue(g.level.m_8055_(c.m_7918_(0, 0, -4)).m_60795_() && g.level.m_8055_(c.m_7918_(0, 1, -4)).m_60795_());
        assertEquals(Direction.SOUTH, g.level.m_8055_(c).getValue(LecternBlock.f_54465_));
        CompoundTag book = ((LecternBlockEntity) g.level.m_7702_(c)).m_59566_().m_41783_();
        assertEquals("Journal of Perfection", book.m_128461_("title"));
        assertEquals("I AM BETTER", book.m_128461_("author"));
    }

    // Job 6: day three: phase 4 with lockdown, client phase 4, lock screen opens (starts the chase thread: last)
    @Test
    void day3Lockdown() {
        Game g = Game.withPlayer();
        g.level.setGameTime(72000);
        g.tick(1);
        assertEquals(4, g.data().getPhase());
        assertTrue(g.data().isLockdownTriggered());
        // The client's phase reaches 4 within the same server and client tick.
        assertEquals(4, ClientEventHandler.getClientPhase());
        assertInstanceOf(LockScreenOverlay.ForcedBookScreen.class, g.mc.f_91080_);
    }
}
