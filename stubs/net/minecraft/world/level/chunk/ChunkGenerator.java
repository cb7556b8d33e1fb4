// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.chunk;

import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;

public abstract class ChunkGenerator {
    /** The height of the topmost solid block of the column. */
    public abstract int m_223235_(int x, int z, Heightmap.Types type, LevelHeightAccessor level, RandomState random);
}
