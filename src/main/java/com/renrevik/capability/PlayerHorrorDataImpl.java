/*
 * Holds one player's horror state in plain fields and converts it to and from a compound tag.
 * Setters store values as given, with two exceptions: setPhase clamps to 1..4, and recordAction
 * keeps only the newest BUFFER_CAPACITY echo records. saveNBTData writes every field, leaves out
 * the home coordinates when no home is set, and turns each echo record into one comma-separated
 * string. loadNBTData reads the fields back and rebuilds the buffer, skipping any entry that fails
 * to parse.
 */
package com.renrevik.capability;

import com.renrevik.entity.goal.EchoActionRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;

/**
 * Concrete implementation of PlayerHorrorData.
 */
public class PlayerHorrorDataImpl implements PlayerHorrorData
{
    /**
     * The defaults describe a new player: phase 1, no home, every flag off, and a login time of -1
     * until it is set.
     */
    private int              phase                = 1;
    private BlockPos         homePos              = null;
    private boolean          book2Delivered       = false;
    private boolean          lockdownTriggered    = false;
    private boolean          worldBanned          = false;
    private boolean          pillarSpawned        = false;
    private boolean          houseSpawned         = false;
    private String           stalkerUUID          = "";
    private long             loginGameTime        = -1L;
    private final List<EchoActionRecord> echoActions = new ArrayList<>();

    // ── Phase ──────────────────────────────────────────────────────────────

    @Override public int  getPhase()          { return phase; }
    /**
     * Clamps to 1..4: setPhase(0) stores 1 and setPhase(7) stores 4.
     */
    @Override public void setPhase(int p)     { this.phase = Math.max(1, Math.min(4, p)); }

    // ── Home pos ───────────────────────────────────────────────────────────

    @Override public BlockPos getHomePos()          { return homePos; }
    @Override public void     setHomePos(BlockPos p) { this.homePos = p; }
    @Override public boolean  isHomePosSet()         { return homePos != null; }

    // ── Echo actions ───────────────────────────────────────────────────────

    @Override
    public List<EchoActionRecord> getEchoActions()
    {
        // The returned view is read-only for callers, but it is backed by the live list, so later
        // recordAction or clearEchoActions calls show through it.
        return Collections.unmodifiableList(echoActions);
    }

    @Override
    public void recordAction(EchoActionRecord a)
    {
        // When the buffer is full, the oldest entry is removed before the new one is added. With
        // capacity N and N entries, the first record is dropped and the size stays N. Removing
        // index 0 shifts every remaining element down by one.
        if (echoActions.size() >= EchoActionRecord.BUFFER_CAPACITY)
            echoActions.remove(0);   // drop oldest
        echoActions.add(a);
    }

    @Override
    public void clearEchoActions() { echoActions.clear(); }

    // ── Book2 ──────────────────────────────────────────────────────────────

    @Override public boolean isBook2Delivered()      { return book2Delivered; }
    @Override public void    setBook2Delivered(boolean v) { this.book2Delivered = v; }

    // ── Lockdown ───────────────────────────────────────────────────────────

    @Override public boolean isLockdownTriggered()    { return lockdownTriggered; }
    @Override public void    setLockdownTriggered(boolean v) { this.lockdownTriggered = v; }

    // ── World banned ───────────────────────────────────────────────────────

    @Override public boolean isWorldBanned()          { return worldBanned; }
    @Override public void    setWorldBanned(boolean v){ this.worldBanned = v; }

    // ── Pillar/house ───────────────────────────────────────────────────────

    @Override public boolean isPillarSpawned()        { return pillarSpawned; }
    @Override public void    setPillarSpawned(boolean v){ this.pillarSpawned = v; }

    @Override public boolean isHouseSpawned()         { return houseSpawned; }
    @Override public void    setHouseSpawned(boolean v){ this.houseSpawned = v; }

    // ── Stalker UUID ───────────────────────────────────────────────────────

    @Override public String getStalkerUUID()          { return stalkerUUID; }
    @Override public void   setStalkerUUID(String v)  { this.stalkerUUID = v; }

    // ── Login time ─────────────────────────────────────────────────────────

    @Override public long getLoginGameTime()          { return loginGameTime; }
    @Override public void setLoginGameTime(long v)    { this.loginGameTime = v; }

    // ── Serialization ──────────────────────────────────────────────────────

    @Override
    public void saveNBTData(CompoundTag tag)
    {
        tag.m_128405_("phase", phase);
        tag.m_128379_("book2Delivered", book2Delivered);
        tag.m_128379_("lockdownTriggered", lockdownTriggered);
        tag.m_128379_("worldBanned", worldBanned);
        tag.m_128379_("pillarSpawned", pillarSpawned);
        tag.m_128379_("houseSpawned", houseSpawned);
        tag.m_128359_("stalkerUUID", stalkerUUID);
        tag.m_128356_("loginGameTime", loginGameTime);

        // Home coordinates are written only when a home is set, and loadNBTData uses the presence
        // of homeX to decide whether to restore them.
        if (homePos != null)
        {
            tag.m_128405_("homeX", homePos.m_123341_());
            tag.m_128405_("homeY", homePos.m_123342_());
            tag.m_128405_("homeZ", homePos.m_123343_());
        }

        ListTag echoList = new ListTag();
        // Each record becomes type,x,y,z,gameTime. For example, type T at (10, 64, -3) at game
        // time 500 is stored as T,10,64,-3,500.
        for (EchoActionRecord a : echoActions)
        {
            // Encoded as "type,x,y,z,gameTime"
            echoList.add(StringTag.m_129297_(
                a.type() + "," + a.pos().m_123341_() + "," + a.pos().m_123342_() + "," +
                a.pos().m_123343_() + "," + a.gameTime()));
        }
        tag.m_128365_("echoActions", echoList);
    }

    @Override
    public void loadNBTData(CompoundTag tag)
    {
        // Values are assigned straight to the fields rather than through the setters, so the phase
        // read here is not clamped to 1..4.
        phase             = tag.m_128451_("phase");
        book2Delivered    = tag.m_128471_("book2Delivered");
        lockdownTriggered = tag.m_128471_("lockdownTriggered");
        worldBanned       = tag.m_128471_("worldBanned");
        pillarSpawned     = tag.m_128471_("pillarSpawned");
        houseSpawned      = tag.m_128471_("houseSpawned");
        stalkerUUID       = tag.m_128461_("stalkerUUID");
        loginGameTime     = tag.m_128454_("loginGameTime");

        // homePos is reassigned only when homeX exists; otherwise it keeps whatever value it held
        // before loading.
        if (tag.m_128441_("homeX"))
            homePos = new BlockPos(tag.m_128451_("homeX"), tag.m_128451_("homeY"), tag.m_128451_("homeZ"));

        // Clearing first makes a load replace the buffer rather than add to it.
        echoActions.clear();
        ListTag echoList = tag.m_128437_("echoActions", 8); // 8 = TAG_String
        for (int i = 0; i < echoList.size(); i++)
        {
            try
            {
                // Splitting on commas rebuilds the five fields. An entry with fewer than five
                // parts, or with a number that won't parse, throws, and the catch below drops that
                // entry alone while the rest still load.
                String[] parts = echoList.m_128778_(i).split(",");
                String type = parts[0];
                int    x    = Integer.parseInt(parts[1]);
                int    y    = Integer.parseInt(parts[2]);
                int    z    = Integer.parseInt(parts[3]);
                long   t    = Long.parseLong(parts[4]);
                // Entries are added directly rather than through recordAction, so the
                // BUFFER_CAPACITY trim is not applied while loading.
                echoActions.add(new EchoActionRecord(type, new BlockPos(x, y, z), t));
            }
            catch (Exception ignored) {}
        }
    }
}
