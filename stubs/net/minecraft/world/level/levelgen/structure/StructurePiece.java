// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public abstract class StructurePiece {
    protected int genDepth;
    protected BoundingBox f_73383_;
    private Direction orientation;

    /**
     * The type is dropped; Minecraft's piece keeps it for saving.
     */
    protected StructurePiece(StructurePieceType type, int genDepth, BoundingBox box) {
        this.genDepth = genDepth;
        this.f_73383_ = box;
    }

    public StructurePiece(StructurePieceType type, CompoundTag tag) {
        this(type, tag.m_128451_("GD"), fromArray(tag.getIntArray("BB")));
        int o = tag.m_128441_("O") ? tag.m_128451_("O") : -1;
        this.orientation = o < 0 ? null : Direction.values()[o];
    }

    private static BoundingBox fromArray(int[] a) { return new BoundingBox(a[0], a[1], a[2], a[3], a[4], a[5]); }

    public void m_73519_(Direction orientation) { this.orientation = orientation; }
    public BoundingBox getBoundingBox() { return f_73383_; }

    /**
     * No id of the piece type is written here, unlike Minecraft.
     */
    public final CompoundTag createTag(StructurePieceSerializationContext context) {
        CompoundTag tag = new CompoundTag();
        tag.putIntArray("BB", f_73383_.toArray());
        // Stores the ordinal; Minecraft stores the horizontal 2D data value.
        tag.m_128405_("O", orientation == null ? -1 : orientation.ordinal());
        tag.m_128405_("GD", genDepth);
        m_183620_(context, tag);
        return tag;
    }

    protected abstract void m_183620_(StructurePieceSerializationContext context, CompoundTag tag);

    public abstract void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator,
                                   RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos);
}
