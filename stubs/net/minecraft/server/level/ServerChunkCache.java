// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server.level;

import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ServerChunkCache extends ChunkSource {
    /** The flat world has every chunk at hand. */
    @Override
    public ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean load) { return new ChunkAccess(); }
}
