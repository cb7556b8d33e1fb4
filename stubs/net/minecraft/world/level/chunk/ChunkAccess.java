// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.chunk;

public class ChunkAccess {
}
