// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.resources.model;

public class ModelManager {
}
