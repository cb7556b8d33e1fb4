// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block.entity;

import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.IItemHandler;

public class ChestBlockEntity extends BlockEntity {
    private final ItemStack[] items = new ItemStack[27];
    private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new IItemHandler() {
        @Override public int getSlots() { return items.length; }

        @Override public ItemStack getStackInSlot(int slot) { return items[slot]; }

        /** Fills an empty slot only; whatever does not go in is handed back. */
        @Override
        public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
            // Forge's chest wrapper would also top up a slot holding the same item.
            if (stack.m_41619_() || !items[slot].m_41619_()) return stack;
            if (!simulate) items[slot] = stack.m_41777_();
            return ItemStack.EMPTY;
        }

        @Override
        public ItemStack extractItem(int slot, int amount, boolean simulate) {
            ItemStack existing = items[slot];
            int taken = Math.min(amount, existing.m_41613_());
            if (taken <= 0) return ItemStack.EMPTY;
            ItemStack result = existing.m_41777_();
            result.shrink(existing.m_41613_() - taken);
            if (!simulate) {
                existing.shrink(taken);
                if (existing.m_41619_()) items[slot] = ItemStack.EMPTY;
            }
            return result;
        }
    });

    public ChestBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    /**
     * Stores the stack as is; Minecraft's chest also caps it at the stack limit and marks a
     * change.
     */
    public void m_6836_(int slot, ItemStack stack) { items[slot] = stack; }

    public ItemStack getItem(int slot) { return items[slot]; }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        return ForgeCapabilities.ITEM_HANDLER.orEmpty(cap, itemHandler);
    }
}
