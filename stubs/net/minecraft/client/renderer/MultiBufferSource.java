// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
