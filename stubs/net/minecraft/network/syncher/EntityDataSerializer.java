// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
