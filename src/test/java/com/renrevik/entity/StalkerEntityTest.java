/*
 * Checks how the stalker takes hits, plus its fixed entity traits and its saved state. Below phase
 * 4 a hit is refused, costs no health and sends the stalker 50 to 80 blocks away onto the surface
 * of its landing column. In phase 4 the hit lands.
 */
package com.renrevik.entity;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.init.ModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel.ParticleBurst;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class StalkerEntityTest {
    // Job 12: below phase 4 a hit does no damage and the stalker flees 50-80 blocks onto the surface of the column it lands in; in phase 4 it is hurt
    @Test
    void fleesOnHit() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        s.m_6021_(5.5, 64, 0.5);
        assertFalse(s.m_6469_(new DamageSource(g.player), 5F));
        assertEquals(200, s.getHealth());
        // The horizontal distance from Steve's spot must be 65 ± 15, the 50-80 range, and on the
        // flat world the surface is y 64.
        assertEquals(65, Math.hypot(s.m_20185_() - 0.5, s.m_20189_() - 0.5), 15);
        assertEquals(64, s.m_20186_());
        assertEquals(new ParticleBurst(ParticleTypes.f_123762_, 5.5, 64.5, 0.5, 20), g.level.particles.get(0));
        // Blocks on every even x from -282 to -120, z -81 to 81, surround Steve's next spot at x
        // -200.5 within any 50-80 flee, so the landing y must follow the column's own surface
        // height.
        for (int x = -282; x < -118; x += 2)
            for (int z = -81; z <= 81; z++) g.level.m_7731_(new BlockPos(x, 64, z), Blocks.f_50080_.m_49966_(), 3);
        g.player.m_6021_(-200.5, 64, 0.5);
        s.m_6469_(new DamageSource(g.player), 5F);
        assertEquals(g.level.m_6924_(null, (int) Math.floor(s.m_20185_()), (int) Math.floor(s.m_20189_())), s.m_20186_());
        s.setPhase(4);
        assertTrue(s.m_6469_(new DamageSource(g.player), 5F));
        // 200 - 5 = 195: in phase 4 the full damage lands.
        assertEquals(195, s.getHealth());
    }

    // Job 13: silent, not pushable, fire-immune, AI on; phase clamped 1-4; phase and target survive save and load
    @Test
    void entityTraits() {
        Game g = Game.withPlayer();
        StalkerEntity s = g.stalker();
        assertNull(s.m_7515_());
        assertNull(s.m_7975_(new DamageSource(g.player)));
        assertNull(s.m_5592_());
        assertFalse(s.m_6094_());
        assertTrue(s.m_5825_());
        assertFalse(s.isNoAi());
        s.setPhase(0);
        assertEquals(1, s.getPhase());
        s.setPhase(7);
        assertEquals(4, s.getPhase());
        s.setPhase(3);
        CompoundTag t = s.saveWithoutId(new CompoundTag());
        StalkerEntity n = ModEntities.STALKER.get().m_20615_(g.level);
        n.load(t);
        assertEquals(3, n.getPhase());
        assertEquals("Steve", n.getTargetPlayerName());
        assertEquals(g.player.m_20148_(), n.getTargetPlayerUUID());
        // Unlike the player data, loading also clamps: a stored 9 reads back as 4.
        t.m_128405_("stalkerPhase", 9);
        n.load(t);
        assertEquals(4, n.getPhase());
    }
}
