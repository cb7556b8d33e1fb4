// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block;

import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final String name;
    private final float destroyTime;
    private final SoundType soundType;
    private final BiFunction<BlockPos, BlockState, BlockEntity> blockEntity;
    private BlockState defaultState = new BlockState(this, Map.of());
    private Item item;

    public Block(String name, float destroyTime, SoundType soundType) { this(name, destroyTime, soundType, null); }

    public Block(String name, float destroyTime, SoundType soundType, BiFunction<BlockPos, BlockState, BlockEntity> blockEntity) {
        this.name = name;
        this.destroyTime = destroyTime;
        this.soundType = soundType;
        this.blockEntity = blockEntity;
    }

    protected final void registerDefaultState(BlockState state) { defaultState = state; }

    public BlockState m_49966_() { return defaultState; }
    public float getDestroyTime() { return destroyTime; }
    public SoundType getSoundType() { return soundType; }

    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return blockEntity == null ? null : blockEntity.apply(pos, state);
    }

    /**
     * This stub makes a new item from the block's name, while Minecraft returns the item
     * registered for the block, or air.
     */
    @Override
    public synchronized Item m_5456_() {
        if (item == null) item = new Item(name);
        return item;
    }

    /**
     * Only the bare id here; Minecraft prints it as Block{id}.
     */
    @Override public String toString() { return "minecraft:" + name; }
}
