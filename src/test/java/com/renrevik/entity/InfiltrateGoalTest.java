/*
 * Checks phase 2's break-in. With Steve over 100 blocks from home, the stalker moves to the home
 * point (0, 64, 0), shuffles the chest beside it and drops Book 2 there. Both player and stalker
 * then move to phase 3. The second test shows the two conditions that stop it: Steve within 100
 * blocks, or Book 2 already delivered.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import java.util.stream.IntStream;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import org.junit.jupiter.api.Test;

class InfiltrateGoalTest {
    // Job 9: phase 2, Steve over 100 blocks from home: the stalker goes home, shuffles the chest, drops Book 2, phase 3
    @Test
    void infiltratesHome() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        BlockPos c = new BlockPos(2, 64, 0);
        g.level.m_7731_(c, Blocks.f_50087_.m_49966_(), 3);
        ChestBlockEntity chest = (ChestBlockEntity) g.level.m_7702_(c);
        // Slot i holds i + 1 diamonds, so every count is distinct and the total is 1 + 2 + ... +
        // 27 = 378. After the shuffle, an unchanged sum and 27 distinct counts show nothing was
        // lost or merged, while the order check shows the slots moved.
        for (int i = 0; i < 27; i++) chest.m_6836_(i, new ItemStack(Items.DIAMOND, i + 1));
        g.data().setPhase(2);
        g.player.m_6021_(150.5, 64, 0.5);
        g.tick(2);
        assertEquals("(0.0, 64.0, 0.0)", s.m_20182_() + "");
        int[] counts = IntStream.range(0, 27).map(i -> chest.getItem(i).m_41613_()).toArray();
        assertEquals(378, IntStream.of(counts).sum());
        assertEquals(27, IntStream.of(counts).distinct().count());
        assertFalse(IntStream.range(0, 27).allMatch(i -> counts[i] == i + 1));
        ItemEntity book = (ItemEntity) g.level.getEntities().stream().filter(e -> e instanceof ItemEntity).findFirst().get();
        assertEquals("My Home", book.getItem().m_41783_().m_128461_("title"));
        assertEquals("(0.0, 64.0, 0.0)", book.m_20182_() + "");
        assertTrue(g.data().isBook2Delivered());
        assertEquals(3, g.data().getPhase());
        assertEquals(3, s.getPhase());
    }

    // Rules: no infiltration within 100 blocks of home, nor once Book 2 was delivered
    @Test
    void staysAway() {
        Game g = Game.withPlayer();
        g.stalker();
        g.data().setPhase(2);
        // 99.5 - 0.5 = 99 blocks from home, just under the limit.
        g.player.m_6021_(99.5, 64, 0.5);
        g.tick(2);
        // With Book 2 marked delivered, even 150 blocks away must not trigger the break-in.
        g.data().setBook2Delivered(true);
        g.player.m_6021_(150.5, 64, 0.5);
        g.tick(2);
        assertEquals(2, g.data().getPhase());
        assertFalse(g.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity));
    }
}
