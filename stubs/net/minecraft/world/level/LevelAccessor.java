// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;

public interface LevelAccessor extends LevelReader, LevelWriter {
    long m_8044_();

    RandomSource m_213780_();

    DifficultyInstance m_6436_(BlockPos pos);
}
