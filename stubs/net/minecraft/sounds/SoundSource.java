// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, HOSTILE, BLOCKS
}
