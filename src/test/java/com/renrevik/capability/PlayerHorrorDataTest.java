/*
 * Exercises the per-player horror data two ways: through a running Game, so the capability is
 * attached, saved and restored as in play, and directly on a bare PlayerHorrorDataImpl with raw
 * CompoundTags. The bare tests cover phase clamping, the echo window and the string form of echo
 * records.
 */
package com.renrevik.capability;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.Game;
import com.renrevik.entity.goal.EchoActionRecord;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import org.junit.jupiter.api.Test;

class PlayerHorrorDataTest {
    // Job 2: data survives logout+rejoin and is copied to the respawned player
    @Test
    void savedLoadedAndCloned() {
        Game g = Game.withPlayer();
        PlayerHorrorData d = g.data();
        d.setPhase(3);
        d.setBook2Delivered(true);
        d.setPillarSpawned(true);
        d.setHomePos(new BlockPos(5, 70, -9));
        d.setStalkerUUID("stalker-1");
        d.recordAction(new EchoActionRecord("BREAK", new BlockPos(10, 64, -3), 24000));
        g.mc.logout();
        g.join("Steve", false);
        // The first pass checks the data after the rejoin; the respawn at its end makes the second
        // pass check the copy on the new player object, so both transfers must keep every field.
        for (int i = 0; i < 2; i++) {
            d = g.data();
            assertEquals(3, d.getPhase());
            assertTrue(d.isBook2Delivered() && d.isPillarSpawned() && !d.isHouseSpawned());
            assertEquals(new BlockPos(5, 70, -9), d.getHomePos());
            assertEquals("stalker-1", d.getStalkerUUID());
            assertEquals(List.of(new EchoActionRecord("BREAK", new BlockPos(10, 64, -3), 24000)), d.getEchoActions());
            g.player = g.server.respawn(g.player, true);
        }
    }

    // Rule: setPhase clamps to 1-4, loading does not
    @Test
    void phaseClampOnlyOnSet() {
        PlayerHorrorDataImpl d = new PlayerHorrorDataImpl();
        d.setPhase(0);
        assertEquals(1, d.getPhase());
        d.setPhase(7);
        assertEquals(4, d.getPhase());
        CompoundTag t = new CompoundTag();
        // Writes an out-of-range phase straight into the tag to show that loading skips the 1-4
        // clamp.
        t.m_128405_("phase", 7);
        d.loadNBTData(t);
        assertEquals(7, d.getPhase());
    }

    // Rules: 20-record echo window, its NBT form, malformed entries skipped, home written only when set
    @Test
    void echoWindowAndNbtForm() {
        PlayerHorrorDataImpl d = new PlayerHorrorDataImpl();
        // Records 21 actions with game times 0 to 20; the window keeps 20 and drops the oldest, so
        // the first kept has time 1.
        for (int i = 0; i <= 20; i++) d.recordAction(new EchoActionRecord("BREAK", new BlockPos(10, 64, -3), i));
        assertEquals(20, d.getEchoActions().size());
        assertEquals(1, d.getEchoActions().get(0).gameTime());
        CompoundTag t = new CompoundTag();
        d.saveNBTData(t);
        // Each record saves as one string: type,x,y,z,gameTime.
        assertEquals("BREAK,10,64,-3,1", t.m_128437_("echoActions", 8).m_128778_(0));
        assertFalse(t.m_128441_("homeX"));
        d.setHomePos(new BlockPos(1, 2, 3));
        d.saveNBTData(t);
        assertEquals(3, t.m_128451_("homeZ"));
        ListTag l = new ListTag();
        // Only the first entry is well formed; the one with a non-numeric coordinate and the
        // too-short one are skipped, and loading still succeeds.
        for (String s : new String[] {"BREAK,10,64,-3,24000", "PLACE,1,x,3,4", "INTERACT,1"}) l.add(StringTag.m_129297_(s));
        t.m_128365_("echoActions", l);
        d.loadNBTData(t);
        assertEquals(List.of(new EchoActionRecord("BREAK", new BlockPos(10, 64, -3), 24000)), d.getEchoActions());
    }
}
