// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level;

public interface LevelHeightAccessor {
}
