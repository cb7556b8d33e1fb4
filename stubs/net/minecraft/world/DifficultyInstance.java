// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world;

public class DifficultyInstance {
}
