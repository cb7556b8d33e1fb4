/*
 * Phase-2 goal that runs while the target player is more than 100 blocks from their recorded home
 * and book 2 has not been delivered. When it starts, it teleports the stalker to the home position
 * and paths there. Once the stalker is within 4 blocks, or after 300 ticks, it shuffles every
 * chest in a cube around itself and drops book 2. It then marks the book delivered and moves both
 * the player's data and the stalker to phase 3. Because the continue check calls canUse again, the
 * player coming home or the delivery itself ends the goal.
 */
package com.renrevik.entity.goal;

import com.renrevik.book.ModBooks;
import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.capability.PlayerHorrorData;
import com.renrevik.entity.StalkerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;

public class InfiltrateBaseGoal extends Goal {
    private final StalkerEntity stalker;
    /**
     * Refreshed on every canUse call, which also runs each tick through the continue check.
     */
    private Player targetPlayer;
    /**
     * The home position copied from the player's data when canUse succeeds.
     */
    private BlockPos targetPos;
    /**
     * Ticks since start; it works as a timeout so the goal cannot wait forever on a path.
     */
    private int tickCount = 0;
    /**
     * Set after the infiltration so the continue check drops the goal on the next evaluation.
     */
    private boolean reachedBase = false;

    public InfiltrateBaseGoal(StalkerEntity stalker) {
        this.stalker = stalker;
        // Claiming MOVE and LOOK stops other goals that use those flags from running at the same
        // time.
        this.m_7021_(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean m_8036_() {
        if (stalker.getPhase() != 2 || stalker.m_9236_().f_46443_) {
            return false;
        }

        targetPlayer = stalker.getTargetPlayer();
        if (targetPlayer == null) {
            return false;
        }

        // Check if player has homePos set and book2 not delivered
        LazyOptional<PlayerHorrorData> capOpt = PlayerHorrorCapability.getDataFor(targetPlayer);
        if (capOpt.isPresent()) {
            // This cannot throw, because presence was checked just above.
            PlayerHorrorData data = capOpt.orElseThrow(() -> new IllegalStateException("Capability not present"));
            if (data.isHomePosSet() && !data.isBook2Delivered()) {
                double distSq = targetPlayer.m_20183_().m_123331_(data.getHomePos());
                // This compares squared distance, so 10000 means 100 blocks. For example, a player
                // 120 blocks from home gives 14400 and the goal starts, while a player at 90 gives
                // 8100 and it does not.
                if (distSq > 10000) { // > 100 blocks
                    targetPos = data.getHomePos();
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean m_8045_() {
        // The goal stops before arrival if the player comes back within 100 blocks of home.
        return m_8036_() && !reachedBase && stalker.m_6084_();
    }

    @Override
    public void m_8056_() {
        tickCount = 0;
        reachedBase = false;
        if (targetPos != null) {
            // Teleporting first means the stalker is already at the base. The path call and the
            // distance check then usually finish right away.
            stalker.m_6021_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_());
            stalker.m_21573_().m_26519_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_(), 1.25);
        }
    }

    @Override
    public void m_8037_() {
        if (targetPos == null) {
            return;
        }
        tickCount++;

        double distSq = stalker.m_20275_(targetPos.m_123341_(), targetPos.m_123342_(), targetPos.m_123343_());

        // Reached the base, or 15 seconds have passed
        if (distSq < 16.0 || tickCount > 300) {
            // This runs at most once per goal run, because reachedBase ends the goal. The
            // delivered flag then stops canUse from starting it again.
            infiltrateBase();
            reachedBase = true;
        }
    }

    private void infiltrateBase() {
        // Scan surrounding 16-block radius for ChestBlockEntity
        BlockPos stalkerPos = stalker.m_20183_();
        // A radius of 16 scans a 33×33×33 cube, which is 35937 block positions in one tick.
        int radius = 16;

        for (int x = -radius; x <= radius; x++) {
            for (int y = -radius; y <= radius; y++) {
                for (int z = -radius; z <= radius; z++) {
                    BlockPos pos = stalkerPos.m_7918_(x, y, z);
                    BlockEntity be = stalker.m_9236_().m_7702_(pos);
                    if (be instanceof ChestBlockEntity chest) {
                        shuffleChest(chest);
                    }
                }
            }
        }

        // Drop Book 2
        ItemStack book2 = ModBooks.createBook2();
        // The book drops at the stalker's feet, inside the base.
        ItemEntity itemEntity = new ItemEntity(stalker.m_9236_(),
                stalker.m_20185_(), stalker.m_20186_(), stalker.m_20189_(), book2);
        stalker.m_9236_().m_7967_(itemEntity);

        // Set delivered and advance to phase 3
        if (targetPlayer != null) {
            // The phase moves on only if the player still has horror data; otherwise the stalker
            // stays in phase 2.
            PlayerHorrorCapability.getDataFor(targetPlayer).ifPresent(data -> {
                data.setBook2Delivered(true);
                data.setPhase(3);
                stalker.setPhase(3);
            });
        }
    }

    private void shuffleChest(ChestBlockEntity chest) {
        chest.getCapability(ForgeCapabilities.ITEM_HANDLER).ifPresent(handler -> {
            int slots = handler.getSlots();
            List<ItemStack> stacks = new ArrayList<>();

            for (int i = 0; i < slots; i++) {
                // Copies are taken so the list still holds the original items after the extraction
                // below empties the slots.
                stacks.add(handler.getStackInSlot(i).m_41777_());
            }

            Collections.shuffle(stacks);

            // Clear slots then insert shuffled stacks
            for (int i = 0; i < slots; i++) {
                ItemStack stack = handler.getStackInSlot(i);
                if (!stack.m_41619_()) {
                    // The whole stack is taken out, so each slot is empty before reinsertion.
                    handler.extractItem(i, stack.m_41613_(), false);
                }
            }
            for (int i = 0; i < slots; i++) {
                ItemStack stack = stacks.get(i);
                if (!stack.m_41619_()) {
                    // The shuffled copy for slot i goes into the now-empty slot i. For example, 3
                    // stacks in a 27-slot chest end up in 3 random slots.
                    handler.insertItem(i, stack, false);
                }
            }
            chest.m_6596_();
        });
    }
}
