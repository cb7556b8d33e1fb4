// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.core;

public interface Registry<T> {
}
