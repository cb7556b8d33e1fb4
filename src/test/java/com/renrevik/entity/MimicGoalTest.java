/*
 * Checks phase 3's mimicry of recorded player actions. The stalker walks to each recorded spot,
 * swings and repeats the action with its drop, particles and sound, one action every 41 ticks, and
 * it heads back toward Steve once it strays more than 32 blocks. The second test covers a BREAK
 * recorded on air and one on an unbreakable block.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.entity.goal.EchoActionRecord;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MimicGoalTest {
    // Job 11: phase 3 replays one recorded action every 41 ticks and heads back when over 32 blocks away
    @Test
    void replaysActions() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        // At z 40.5 the stalker starts 40 blocks from Steve, more than the 32 at which it turns
        // back.
        s.m_6021_(0.5, 64, 40.5);
        g.data().setPhase(3);
        BlockPos b = new BlockPos(2, 63, 30);
        g.data().recordAction(new EchoActionRecord("BREAK", b, 0));
        // These two player actions are recorded after the manual BREAK; their replays later
        // produce the stone place and hit sounds.
        g.player.placeBlock(b.m_7494_(), Blocks.f_50652_.m_49966_());
        g.player.useItemOn(b.m_7495_());
        g.tick(1);
        // The stalker looks at the block's centre, while the path targets its corner at speed
        // 1.15.
        assertEquals("(2.5, 63.5, 30.5)", s.m_21563_().getWanted() + "");
        assertEquals("(2.0, 63.0, 30.0)", s.m_21573_().getTarget() + "");
        assertEquals(1.15, s.m_21573_().getSpeedModifier());
        assertEquals(1, s.getSwingCount());
        assertTrue(g.level.m_8055_(b).m_60795_());
        assertTrue(g.level.getEntities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().getItem() == Blocks.GRASS_BLOCK.m_5456_()));
        assertEquals(Blocks.GRASS_BLOCK, ((BlockParticleOption) g.level.particles.get(0).options()).getState().getBlock());
        assertEquals("minecraft:block.grass.break", g.level.sounds.get(0).sound() + "");
        g.tick(39);
        assertEquals(1.2, s.m_21573_().getSpeedModifier());
        assertEquals(0, s.m_21573_().getTarget().distanceTo(g.player.m_20182_()), 7.1);
        // The swing count is still 1 on tick 41 and reaches 2 on tick 42: the first replay ran on
        // tick 1, so the next comes 41 ticks later.
        g.tick(1);
        assertEquals(1, s.getSwingCount());
        g.tick(1);
        assertEquals(2, s.getSwingCount());
        // 41 more ticks bring the third replay, so sounds 1 and 2 are the PLACE and INTERACT
        // replays in recorded order.
        g.tick(41);
        assertEquals("[minecraft:block.stone.place, minecraft:block.stone.hit]", g.level.sounds.subList(1, 3).stream().map(p -> p.sound() + "").toList() + "");
    }

    // Rules: BREAK on air breaks the block below; an unbreakable block is skipped
    @Test
    void breakRules() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        g.data().setPhase(3);
        BlockPos a = new BlockPos(3, 63, 3), r = new BlockPos(3, 64, 5);
        // Steve's break is recorded first and leaves air at a, so its replay breaks the block
        // below a instead.
        g.player.breakBlock(a);
        g.level.m_7731_(r, Blocks.BEDROCK.m_49966_(), 3);
        g.data().recordAction(new EchoActionRecord("BREAK", r, 0));
        g.tick(1);
        assertTrue(g.level.m_8055_(a.m_7495_()).m_60795_());
        g.tick(41);
        assertEquals(2, s.getSwingCount());
        assertEquals(Blocks.BEDROCK, g.level.m_8055_(r).getBlock());
        // Only the first replay played a break sound; the bedrock replay still swings but leaves
        // the block and stays silent.
        assertEquals(1, g.level.sounds.size());
    }
}
