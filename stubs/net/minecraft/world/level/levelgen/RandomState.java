// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.levelgen;

public class RandomState {
}
