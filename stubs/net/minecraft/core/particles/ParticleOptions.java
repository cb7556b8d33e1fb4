// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.core.particles;

public interface ParticleOptions {
}
