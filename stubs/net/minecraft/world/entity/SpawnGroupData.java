// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity;

public interface SpawnGroupData {
}
