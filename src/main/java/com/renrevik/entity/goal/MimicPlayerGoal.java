/*
 * Phase-3 goal that replays the target player's recorded actions from their horror data, one every
 * 40 ticks, starting again at the first entry after the last. Every 40 ticks it also paths toward
 * a point near the player if the player is more than 32 blocks away. Each replay looks at the
 * recorded block, walks toward it when 4–48 blocks off, and swings the main hand. A BREAK entry
 * really breaks the block there, or the one below if that spot is air, and drops it. PLACE and
 * INTERACT only play the sound of whatever block is present.
 */
package com.renrevik.entity.goal;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.entity.StalkerEntity;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public class MimicPlayerGoal extends Goal {
    private final StalkerEntity stalker;
    private Player targetPlayer;
    /**
     * Cursor into the action list; it wraps to 0 when it passes the end.
     */
    private int actionIndex = 0;
    /**
     * Countdown between replays; it only counts down while the list has entries.
     */
    private int tickDelay = 0;
    /**
     * Counter that spaces the repositioning check to once every 40 ticks.
     */
    private int findDelay = 0;

    public MimicPlayerGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (stalker.getPhase() != 3 || stalker.m_9236_().f_46443_) {
            return false;
        }
        targetPlayer = stalker.getTargetPlayer();
        // The goal ends when the player dies, leaves the level, or the phase changes.
        return targetPlayer != null && targetPlayer.m_6084_();
    }

    @Override
    public boolean m_8045_() {
        return m_8036_();
    }

    @Override
    public void m_8056_() {
        // Each new run starts replaying from the first recorded action.
        actionIndex = 0;
        tickDelay = 0;
        findDelay = 0;
    }

    @Override
    public void m_8037_() {
        if (targetPlayer == null) {
            return;
        }

        double distSq = stalker.m_20280_(targetPlayer);
        findDelay++;
        if (findDelay >= 40) {
            findDelay = 0;
            // 1024 is 32 squared.
            if (distSq > 1024) { // > 32 blocks
                // nextInt(10) - 5 gives offsets from -5 to 4. For example, a roll of 0 gives -5
                // and a roll of 9 gives +4.
                stalker.m_21573_().m_26519_(targetPlayer.m_20185_() + stalker.m_217043_().m_188503_(10) - 5,
                        targetPlayer.m_20186_(),
                        targetPlayer.m_20189_() + stalker.m_217043_().m_188503_(10) - 5,
                        1.2);
            }
        }

        PlayerHorrorCapability.getDataFor(targetPlayer).ifPresent(data -> {
            List<EchoActionRecord> actions = data.getEchoActions();
            // With no recorded actions, nothing happens and the delay does not count down.
            if (actions.isEmpty()) {
                return;
            }

            if (tickDelay > 0) {
                tickDelay--;
                return;
            }

            // Checking before get() also handles a list that shrank since the last tick; the index
            // wraps to 0 instead of going out of range.
            if (actionIndex >= actions.size()) {
                actionIndex = 0; // Loop back to the first action
            }

            EchoActionRecord action = actions.get(actionIndex);
            actionIndex++;
            replayAction(action);

            // 40 ticks (2 seconds) delay before next replay
            tickDelay = 40;
        });
    }

    private void replayAction(EchoActionRecord action) {
        BlockPos pos = action.pos();

        // Look at correspondingly recorded coordinates
        stalker.m_21563_().m_24950_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, 30, 30);

        // Walk closer when farther than 4 but within 48 blocks
        double distSq = stalker.m_20275_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_());
        // These are squared thresholds: 16 is 4 blocks and 2304 is 48 blocks. Targets further away
        // are only looked at, not walked to.
        if (distSq > 16.0 && distSq < 2304.0) {
            stalker.m_21573_().m_26519_(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), 1.15);
        }

        // Swing main hand
        stalker.m_6674_(InteractionHand.MAIN_HAND);

        if (stalker.m_9236_() instanceof ServerLevel slvl) {
            BlockState state = slvl.m_8055_(pos);
            if ("BREAK".equals(action.type())) {
                BlockPos targetPos = pos;
                BlockState targetState = state;

                // 若玩家記錄到 BREAK 時方塊已空：向下探一格找實際被挖的方塊
                if (targetState.m_60795_()) {
                    // For example, a record at y=64 that is now air makes the stalker break the
                    // block at y=63.
                    targetPos = pos.m_7495_();
                    targetState = slvl.m_8055_(targetPos);
                }

                // 若目標仍是空氣或不可破壞（bedrock 等），靜默略過
                if (!targetState.m_60795_() && targetState.m_60800_(slvl, targetPos) >= 0) {
                    // 飛塊：方塊材質的斷裂碎片上飛
                    slvl.m_8767_(
                            new BlockParticleOption(ParticleTypes.f_123794_, targetState),
                            targetPos.m_123341_() + 0.5, targetPos.m_123342_() + 0.5, targetPos.m_123343_() + 0.5,
                            10, 0.2, 0.2, 0.2, 0.15
                    );
                    // 破壞音效：用方塊實際破壞聲
                    slvl.m_5594_(null, targetPos,
                            targetState.getSoundType(slvl, targetPos, stalker).m_56775_(),
                            SoundSource.BLOCKS, 0.5F, 1.0F);
                    // 方塊實際移除並掉落
                    slvl.m_46953_(targetPos, true, stalker);
                }
            } else if (!state.m_60795_()) {
                // PLACE and INTERACT leave the world unchanged. Any other type produces only the
                // look and the swing.
                if ("PLACE".equals(action.type())) {
                    slvl.m_5594_(null, pos, state.getSoundType(slvl, pos, stalker).m_56777_(),
                            SoundSource.BLOCKS, 0.5F, 1.0F);
                } else if ("INTERACT".equals(action.type())) {
                    slvl.m_5594_(null, pos, state.getSoundType(slvl, pos, stalker).m_56778_(),
                            SoundSource.BLOCKS, 0.5F, 1.0F);
                }
            }
        }
    }
}
