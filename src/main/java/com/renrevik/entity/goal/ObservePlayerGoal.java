package com.renrevik.entity.goal;

import com.renrevik.entity.StalkerEntity;

import java.util.EnumSet;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Ensures The Stalker maintains an "unbroken gaze".
 *
 * <ul>
 *   <li>Continuously face the player.</li>
 *   <li>Maintain a distance of >32 blocks.</li>
 *   <li>If the player looks at The Stalker directly, it immediately
 *       teleports to a spot behind the player.</li>
 * </ul>
 *
 * Active in Phase 1.
 */
public class ObservePlayerGoal extends Goal {

    /**
     * Preferred spot when closing in; between MIN_DIST and 64 blocks no new move order is given.
     */
    private static final double OBSERVE_DIST   = 48.0; // preferred distance
    private static final double MIN_DIST       = 32.0; // never get closer
    private static final double LOOK_DOT_THRESHOLD = 0.985; // ~10° cone

    private final StalkerEntity stalker;
    private Player targetPlayer;
    private int checkTimer = 0;

    public ObservePlayerGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        // Claims MOVE and LOOK so other goals needing either do not run alongside this one.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        return stalker.getPhase() == 1 && !stalker.m_9236_().f_46443_;
    }

    @Override
    public boolean m_8045_() {
        // Reuses the start check, so leaving phase 1 or running client-side also ends the goal.
        return m_8036_() && targetPlayer != null && targetPlayer.m_6084_();
    }

    @Override
    public void m_8056_() {
        targetPlayer = stalker.getTargetPlayer();
        if (targetPlayer == null) {
            // Falls back to any player within 256 blocks when no bound target is known.
            targetPlayer = stalker.m_9236_().m_45930_(stalker, 256);
        }
    }

    @Override
    public void m_8037_() {
        if (targetPlayer == null || !targetPlayer.m_6084_()) {
            // A dead or missing target is re-resolved here and acted on from the next tick.
            targetPlayer = stalker.m_9236_().m_45930_(stalker, 256);
            return;
        }

        // Always face the player
        stalker.m_21563_().m_24960_(targetPlayer, 30f, 30f);

        // Check every 10 ticks to reduce cost
        checkTimer++;
        // The look test and distance logic run once every 10 calls; facing still updates every
        // tick.
        if (checkTimer < 10) return;
        checkTimer = 0;

        // Gaze is tested before distance, and the return skips path orders on a teleport tick.
        if (isPlayerLookingAt(targetPlayer)) {
            // Teleport to a blind spot behind the player
            teleportBehindPlayer(targetPlayer);
            return;
        }

        // Distance maintenance
        double distSq = stalker.m_20280_(targetPlayer);
        // Bands: under 32 blocks (1024 squared) back off, over 64 (4096 squared) approach, in
        // between hold.
        if (distSq < MIN_DIST * MIN_DIST) {
            // Too close — back off
            moveAwayFrom(targetPlayer, 1.3);
        } else if (distSq > 4096.0) {
            // Too far — approach to OBSERVE_DIST
            moveTowardObservePosition(targetPlayer);
        }
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    /**
     * Returns true if the player is actively looking at The Stalker.
     * Uses a view-ray vs. bounding box intersection check.
     */
    private boolean isPlayerLookingAt(Player player) {
        Vec3 eyePos  = player.m_146892_();
        Vec3 lookVec = player.m_20154_();
        // The gaze ray is 100 blocks long, so a stalker farther than that is never seen as looked
        // at.
        Vec3 farTarget = eyePos.m_82549_(lookVec.m_82490_(100.0));
        // Inflating the box by 0.4 on every side lets a near miss still count as looking.
        AABB stalkerBox = stalker.m_20191_().m_82400_(0.4);
        // Only the box is tested, not blocks, so a gaze through walls still triggers.
        return stalkerBox.m_82371_(eyePos, farTarget).isPresent();
    }

    private boolean hasLineOfSight(Player player) {
        if (!(stalker.m_9236_() instanceof ServerLevel serverLevel)) return false;
        Vec3 eyePos  = stalker.m_146892_();
        Vec3 target  = player.m_146892_();
        ClipContext ctx = new ClipContext(eyePos, target,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, stalker);
        HitResult result = serverLevel.m_45547_(ctx);
        return result.m_6662_() == HitResult.Type.MISS;
    }

    private void moveAwayFrom(Player player, double speed) {
        // Unit vector from the player toward the stalker, so the move continues straight outward.
        Vec3 dir = stalker.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        // Goal is 24 blocks further out; at 20 blocks away it paths toward roughly 44.
        Vec3 dest = stalker.m_20182_().m_82549_(dir.m_82490_(24));
        stalker.m_21573_().m_26519_(dest.f_82479_, dest.f_82480_, dest.f_82481_, speed);
    }

    private void moveTowardObservePosition(Player player) {
        // Target a point OBSERVE_DIST from the player, on the stalker's side
        Vec3 toPlayer  = stalker.m_20182_().m_82546_(player.m_20182_()).m_82541_();
        // Point 48 blocks from the player on the stalker's side; a stalker at 80 blocks heads back
        // in to 48.
        Vec3 observePos = player.m_20182_().m_82549_(toPlayer.m_82490_(OBSERVE_DIST));
        stalker.m_21573_().m_26519_(observePos.f_82479_, observePos.f_82480_, observePos.f_82481_, 1.0);
    }

    private void teleportBehindPlayer(Player player) {
        if (stalker.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles mark the old position, so they are sent before the stalker moves.
            serverLevel.m_8767_(ParticleTypes.f_123762_,
                    stalker.m_20185_(), stalker.m_20186_() + 0.8, stalker.m_20189_(),
                    18, 0.3, 0.4, 0.3, 0.01);
        }
        // Y is zeroed before normalizing so looking up or down does not shorten the 22-block
        // offset; height stays at the player's feet.
        Vec3 behindPos = player.m_20182_()
                .m_82546_(player.m_20154_().m_82542_(1, 0, 1).m_82541_().m_82490_(22));
        // 22 blocks is inside MIN_DIST, so the next check after the teleport backs off unless the
        // player looks again.
        stalker.m_6021_(behindPos.f_82479_, behindPos.f_82480_, behindPos.f_82481_);
    }
}
