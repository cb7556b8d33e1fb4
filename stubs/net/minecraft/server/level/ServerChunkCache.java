// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server.level;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.ChunkSource;
import net.minecraft.world.level.chunk.ChunkStatus;

public class ServerChunkCache extends ChunkSource {
    private final ChunkGenerator generator;
    private final Set<ChunkPos> loaded = new HashSet<>();

    public ServerChunkCache(ChunkGenerator generator) { this.generator = generator; }

    @Override
    public ChunkAccess m_7587_(int x, int z, ChunkStatus status, boolean load) {
        ChunkPos pos = new ChunkPos(x, z);
        if (load) loaded.add(pos);
        return loaded.contains(pos) ? new ChunkAccess(pos) : null;
    }

    public boolean isLoaded(int x, int z) { return loaded.contains(new ChunkPos(x, z)); }

    public ChunkGenerator getGenerator() { return generator; }
}
