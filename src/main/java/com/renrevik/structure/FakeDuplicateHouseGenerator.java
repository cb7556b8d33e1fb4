/*
 * Builds a ruined 9x9 single-room house as a structure piece, either during world generation or on
 * demand through generateDirectly. The first constructor fixes an 11x8x11 box around a position.
 * m_213694_ recovers that position from the box, then lays a floor, randomized walls with a
 * cleared interior, a few webs, a lectern holding ModBooks.createBook4, two side-wall blocks and a
 * north doorway, in that order. Every block placement goes through placeBlock, which drops
 * positions outside the clip box the caller passes in, so one call can fill just part of the
 * house.
 */
package com.renrevik.structure;

import com.renrevik.book.ModBooks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LecternBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;

public class FakeDuplicateHouseGenerator extends StructurePiece {

    public FakeDuplicateHouseGenerator(BlockPos pos) {
        // The box runs from pos-5 to pos+5 on x and z and from pos.y-1 to pos.y+6; m_213694_
        // depends on this exact offset to find the centre again.
        super(ModStructures.FAKE_DUPLICATE_HOUSE_PIECE.get(), 0, new BoundingBox(pos.m_123341_() - 5, pos.m_123342_() - 1, pos.m_123343_() - 5, pos.m_123341_() + 5, pos.m_123342_() + 6, pos.m_123343_() + 5));
        this.m_73519_(Direction.NORTH);
    }

    /**
     * Load path used by the registered piece type. Only the base StructurePiece data is read, and
     * m_183620_ writes nothing extra, so the house is rebuilt purely from the stored box.
     */
    public FakeDuplicateHouseGenerator(StructurePieceSerializationContext context, CompoundTag tag) {
        super(ModStructures.FAKE_DUPLICATE_HOUSE_PIECE.get(), tag);
    }

    @Override
    protected void m_183620_(StructurePieceSerializationContext context, CompoundTag tag) {}

    @Override
    public void m_213694_(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random, BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // Inverts the constructor offset. The min corner (pos.x-5, pos.y-1, pos.z-5) plus (5,1,5)
        // gives back pos, so the floor at y-1 lands on the box bottom.
        BlockPos centerPos = new BlockPos(this.f_73383_.m_162395_() + 5, this.f_73383_.m_162396_() + 1, this.f_73383_.m_162398_() + 5);
        int halfSize = 4;
        int height = 5;
        
        // 构建地板和随机残缺的墙体，并清空内部
        for (int x = -halfSize; x <= halfSize; x++) {
            for (int z = -halfSize; z <= halfSize; z++) {
                BlockPos floorPos = centerPos.m_7918_(x, -1, z);
                placeBlock(level, Blocks.f_50224_.m_49966_(), floorPos, box);
                for (int y = 0; y < height; y++) {
                    BlockPos wallPos = centerPos.m_7918_(x, y, z);
                    // Cells on the outer ring, where x or z is ±4, are wall. Everything inside
                    // gets Blocks.f_50016_ for all five layers.
                    boolean isWall = Math.abs(x) == halfSize || Math.abs(z) == halfSize;
                    
                    if (isWall) {
                        // Each branch draws a new float, so the odds compound: 15% f_50016_,
                        // 0.85×0.35 ≈ 29.8% f_50079_, 0.85×0.65×0.6 ≈ 33.2% f_50652_, and the
                        // remaining ≈ 22.1% f_50043_.
                        if (random.m_188501_() < 0.15f) {
                            placeBlock(level, Blocks.f_50016_.m_49966_(), wallPos, box);
                        } else if (random.m_188501_() < 0.35f) {
                            placeBlock(level, Blocks.f_50079_.m_49966_(), wallPos, box);
                        } else if (random.m_188501_() < 0.6f) {
                            placeBlock(level, Blocks.f_50652_.m_49966_(), wallPos, box);
                        } else {
                            placeBlock(level, Blocks.f_50043_.m_49966_(), wallPos, box);
                        }
                    } else {
                        placeBlock(level, Blocks.f_50016_.m_49966_(), wallPos, box);
                    }
                }
            }
        }

        // 添加一些蜘蛛网
        for (int i = 0; i < 6; i++) {
            // Offsets of -2..2 on x and z and 1..3 on y keep the webs inside the room and above
            // the lectern at y 0. Repeated positions just overwrite, so fewer than six webs may
            // appear.
            BlockPos webPos = centerPos.m_7918_(random.m_188503_(5) - 2, random.m_188503_(3) + 1, random.m_188503_(5) - 2);
            placeBlock(level, Blocks.f_50033_.m_49966_(), webPos, box);
        }

        // 在中央放置讲台并放入第四本书
        BlockPos lecternPos = centerPos.m_7918_(0, 0, 0);
        BlockState lecternState = Blocks.f_50624_.m_49966_().m_61124_(LecternBlock.f_54465_, Direction.SOUTH).m_61124_(LecternBlock.f_54467_, true);
        placeBlock(level, lecternState, lecternPos, box);
        
        // The block entity is only found when the lectern position fell inside the clip box;
        // otherwise this call adds no book.
        BlockEntity blockEntity = level.m_7702_(lecternPos);
        if (blockEntity instanceof LecternBlockEntity lectern) {
            ItemStack book4 = ModBooks.createBook4();
            lectern.m_59536_(book4);
        }

        // 在左右两侧墙上各放一个方块
        placeBlock(level, Blocks.f_50183_.m_49966_(), centerPos.m_7918_(-halfSize, 1, 0), box);
        placeBlock(level, Blocks.f_50183_.m_49966_(), centerPos.m_7918_(halfSize, 1, 0), box);

        // 在北墙开出两格高的门洞
        placeBlock(level, Blocks.f_50016_.m_49966_(), centerPos.m_7918_(0, 0, -halfSize), box);
        placeBlock(level, Blocks.f_50016_.m_49966_(), centerPos.m_7918_(0, 1, -halfSize), box);
    }

    /**
     * Writes only when the box accepts pos, so a caller can limit one call to its share of the
     * piece.
     */
    private void placeBlock(WorldGenLevel level, BlockState state, BlockPos pos, BoundingBox box) {
        if (box.m_71051_(pos)) {
            level.m_7731_(pos, state, 2);
        }
    }

    public void generateDirectly(ServerLevel level, BlockPos pos) {
        RandomSource random = level.m_213780_();
        // The house is placed from this piece's own box, not from pos; pos only centres the
        // 61-block clip box, which covers the house when both are the same point. m_213694_ never
        // reads the null manager and generator.
        BoundingBox box = new BoundingBox(pos.m_123341_() - 30, pos.m_123342_() - 30, pos.m_123343_() - 30, pos.m_123341_() + 30, pos.m_123342_() + 30, pos.m_123343_() + 30);
        ChunkPos chunkPos = new ChunkPos(pos);
        this.m_213694_(level, null, null, random, box, chunkPos, pos);
    }
}
