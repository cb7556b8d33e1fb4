// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.chunk.ChunkGenerator;

/** Flat layers whose top block lies at groundHeight - 1. */
public class FlatLevelSource extends ChunkGenerator {
    private final int groundHeight;

    public FlatLevelSource(int groundHeight) { this.groundHeight = groundHeight; }

    @Override
    public int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random) {
        return groundHeight - 1;
    }
}
