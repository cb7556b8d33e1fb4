// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL, EVENT, COMMAND
}
