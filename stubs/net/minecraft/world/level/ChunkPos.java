// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int x, z;

    public ChunkPos(int x, int z) {
        this.x = x;
        this.z = z;
    }

    public ChunkPos(BlockPos pos) { this(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /**
     * Adds 8 to the chunk's lowest x and z, where Minecraft's middle block is at offset 7.
     */
    public BlockPos m_151394_(int y) { return new BlockPos((x << 4) + 8, y, (z << 4) + 8); }

    @Override public boolean equals(Object o) { return o instanceof ChunkPos c && c.x == x && c.z == z; }
    @Override public int hashCode() { return 31 * x + z; }
}
