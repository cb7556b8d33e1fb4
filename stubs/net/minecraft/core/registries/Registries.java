// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public final class Registries {
    public static final ResourceKey<Registry<StructureType<?>>> f_256938_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "worldgen/structure_type"));
    public static final ResourceKey<Registry<StructurePieceType>> f_256786_ =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "worldgen/structure_piece"));
}
