package com.renrevik.entity.goal;

import net.minecraft.core.BlockPos;

/**
 * Lightweight record of a single observable player action, stored in
 * {@link com.renrevik.capability.PlayerHorrorData}'s echo buffer.
 *
 * @param type  Action identifier: {@code "INTERACT"}, {@code "BREAK"}, {@code "PLACE"}
 * @param pos   BlockPos where the action was observed
 * @param gameTime  Server game-time tick when recorded
 */
public record EchoActionRecord(String type, BlockPos pos, long gameTime) {

    /** Maximum number of actions kept in the buffer. */
    public static final int BUFFER_CAPACITY = 20;

    @Override
    public String toString() {
        // For example, the output reads "EchoAction[BREAK @ (10,64,-3) t=1200]". This requires a
        // non-null pos.
        return String.format("EchoAction[%s @ (%d,%d,%d) t=%d]",
                type, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), gameTime);
    }
}
