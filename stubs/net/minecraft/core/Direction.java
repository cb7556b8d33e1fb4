// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.core;

public enum Direction {
    DOWN, UP, NORTH, SOUTH, WEST, EAST
}
