/*
 * Builds a pillar with a chest on top as a structure piece, either during world generation or on
 * demand through generateDirectly. m_213694_ derives the base from the piece's box and stacks a
 * random-height core column wrapped on four sides. It then caps the column with one more core
 * block and a chest, and puts ModBooks.createBook1 into the chest. All block writes pass through
 * placeBlock, which skips positions outside the clip box given by the caller.
 */
package com.renrevik.structure;

import com.renrevik.book.ModBooks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

/**
 * The box is 5x19x5: x and z within ±2 of pos, y from pos to pos+18, the chest atop a 17-block shaft.
 */
public class ObservationPillarGenerator extends StructurePiece {

    public ObservationPillarGenerator(BlockPos pos) {
        super(ModStructures.OBSERVATION_PILLAR_PIECE.get(), 0, new BoundingBox(pos.m_123341_() - 2, pos.m_123342_(), pos.m_123343_() - 2, pos.m_123341_() + 2, pos.m_123342_() + 18, pos.m_123343_() + 2));
        this.m_73519_(Direction.NORTH);
    }

    /**
     * Load constructor used by the registered piece type. m_183620_ saves nothing extra, so the
     * randomly drawn height is not part of the saved data.
     */
    public ObservationPillarGenerator(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.OBSERVATION_PILLAR_PIECE.get(), tag);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {}

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // Adding (2,0,2) to the box minimum recovers the constructor's pos, the bottom centre of
        // the shaft.
        BlockPos basePos = new BlockPos(this.f_73383_.m_162395_() + 2, this.f_73383_.m_162396_(), this.f_73383_.m_162398_() + 2);

        // 观察柱主体高度 (12 到 17 格)
        int pillarHeight = 12 + random.m_188503_(6);

        // Each layer places the core block plus its four side neighbours, a plus shape that stays
        // inside the box's ±2 footprint.
        for (int y = 0; y < pillarHeight; y++) {
            BlockPos currentPos = basePos.m_6630_(y);
            placeBlock(level, Blocks.f_50080_.m_49966_(), currentPos, box);
            
            // 在柱子四周各包一层方块
            placeBlock(level, Blocks.f_50723_.m_49966_(), currentPos.m_122012_(), box);
            placeBlock(level, Blocks.f_50723_.m_49966_(), currentPos.m_122019_(), box);
            placeBlock(level, Blocks.f_50723_.m_49966_(), currentPos.m_122029_(), box);
            placeBlock(level, Blocks.f_50723_.m_49966_(), currentPos.m_122024_(), box);
        }

        // 顶部平台
        BlockPos platformPos = basePos.m_6630_(pillarHeight);
        placeBlock(level, Blocks.f_50080_.m_49966_(), platformPos, box);
        
        // 在平台上方放置箱子
        BlockPos chestPos = platformPos.m_7494_();
        placeBlock(level, Blocks.f_50087_.m_49966_(), chestPos, box);
        
        // 在箱子第 13 格放入第一本书
        BlockEntity blockEntity = level.m_7702_(chestPos);
        // The chest's block entity exists only if chestPos fell inside the clip box; otherwise no
        // book is added. The slot index 13 is zero-based.
        if (blockEntity instanceof ChestBlockEntity chest) {
            chest.m_6836_(13, ModBooks.createBook1());
        }
    }

    private void placeBlock(WorldGenLevel level, BlockState state, BlockPos pos, BoundingBox box) {
        // Writes only inside the given box, so a call limited to part of the piece places only
        // that part.
        if (box.m_71051_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    public void generateDirectly(ServerLevel level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        // The clip box spans ±30 on x and z and -30..+50 on y around pos. The pillar is still
        // placed from the piece's own box, so pos has to be near the constructor position for the
        // pillar to fall inside.
        BoundingBox box = new BoundingBox(pos.m_123341_() - 30, pos.m_123342_() - 30, pos.m_123343_() - 30, pos.m_123341_() + 30, pos.m_123342_() + 50, pos.m_123343_() + 30);
        ChunkPos chunkPos = new ChunkPos(pos);
        this.m_213694_(level, null, null, random, box, chunkPos, pos);
    }
}
