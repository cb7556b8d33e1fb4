// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.nbt;

public interface Tag {
}
