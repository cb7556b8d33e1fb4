// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class LecternBlockEntity extends BlockEntity {
    private ItemStack book = ItemStack.EMPTY;

    public LecternBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

    public ItemStack m_59566_() { return book; }

    /**
     * Minecraft's also resets the page, marking a change.
     */
    public void m_59536_(ItemStack book) { this.book = book; }
}
