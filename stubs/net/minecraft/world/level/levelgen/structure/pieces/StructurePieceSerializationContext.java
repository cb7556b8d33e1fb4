// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.levelgen.structure.pieces;

public record StructurePieceSerializationContext() {
}
