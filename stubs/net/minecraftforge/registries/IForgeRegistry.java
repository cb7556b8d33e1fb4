// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/**
 * Only three of Forge's IForgeRegistry methods.
 */
public interface IForgeRegistry<V> {
    ResourceLocation getRegistryName();

    V getValue(ResourceLocation key);

    void register(ResourceLocation key, V value);
}
