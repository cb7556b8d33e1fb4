package com.renrevik.capability;

import com.renrevik.entity.goal.EchoActionRecord;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/**
 * Interface for all per-player horror state stored as a Forge Capability.
 * Attached to every player entity.
 */
public interface PlayerHorrorData
{
    // ── Phase ──────────────────────────────────────────────────────────────
    int  getPhase();
    /**
     * PlayerHorrorDataImpl clamps the phase into 1–4.
     */
    void setPhase(int phase);

    // ── Stalker home position ──────────────────────────────────────────────
    BlockPos getHomePos();
    void     setHomePos(BlockPos pos);
    /**
     * False until a position is set. Before then getHomePos returns null in PlayerHorrorDataImpl.
     */
    boolean  isHomePosSet();

    // ── Imitator echo action buffer ────────────────────────────────────────
    List<EchoActionRecord> getEchoActions();
    /**
     * The implementation keeps only the 20 newest records, and getEchoActions returns a read-only
     * view.
     */
    void                   recordAction(EchoActionRecord action);
    void                   clearEchoActions();

    // ── Book delivery flags ────────────────────────────────────────────────
    boolean isBook2Delivered();
    void    setBook2Delivered(boolean v);

    // ── Punishment flags ───────────────────────────────────────────────────
    boolean isLockdownTriggered();
    void    setLockdownTriggered(boolean v);

    // ── Stalker UUID ───────────────────────────────────────────────────────
    String getStalkerUUID();
    /**
     * Kept as a string, and empty until a stalker is set.
     */
    void   setStalkerUUID(String uuid);

    // ── Login game time ────────────────────────────────────────────────────
    long getLoginGameTime();
    /**
     * Holds -1 until first set.
     */
    void setLoginGameTime(long gameTime);

    // ── World banned ───────────────────────────────────────────────────────
    boolean isWorldBanned();
    void    setWorldBanned(boolean v);

    // ── Pillar/house spawn flags ───────────────────────────────────────────
    boolean isPillarSpawned();
    void    setPillarSpawned(boolean v);

    boolean isHouseSpawned();
    void    setHouseSpawned(boolean v);

    // ── Serialization ──────────────────────────────────────────────────────
    void saveNBTData(CompoundTag tag);
    void loadNBTData(CompoundTag tag);
}
