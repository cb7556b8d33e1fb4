/*
 * Checks both data-pack structures end to end. Each registered structure type parses a minimal
 * JSON definition, finds a generation point in chunk (2, 3) of a flat level, and yields exactly
 * one piece of its generator class with a fixed bounding box. That piece is then written to a tag
 * and read back through the piece type registered under the structure's name plus "_piece". The
 * reloaded piece must keep its class and its box.
 */
package com.renrevik.structure;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.*;
import net.minecraft.world.level.levelgen.structure.pieces.*;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;

class ModStructuresTest {
    // Job 24: each data-pack structure generates its piece at the chunk middle on the surface; pieces reload with their box.
    @Test
    void structuresFromDataPacks() {
        ModLoader.loadMods();
        // Each case is a name, an expected piece class and an expected box. Both boxes are centred
        // on x 40, z 56: the pillar is 5 blocks wide from y 63, and the house is 11 wide from y
        // 62.
        Object[][] cases = {
            {"observation_pillar", ObservationPillarGenerator.class, new BoundingBox(38, 63, 54, 42, 81, 58)},
            {"fake_duplicate_house", FakeDuplicateHouseGenerator.class, new BoundingBox(35, 62, 51, 45, 69, 61)}};
        for (Object[] c : cases) {
            StructureType<?> type = ForgeRegistry.<StructureType<?>>of(Registries.f_256938_.location()).getValue(new ResourceLocation("renrevik", (String) c[0]));
            Structure s = type.codec().parse(JsonParser.parseString("{\"biomes\":\"#minecraft:is_overworld\",\"step\":\"surface_structures\"}"));
            assertSame(type, s.m_213658_());
            Structure.GenerationStub stub = s.findValidGenerationPoint(
                    new Structure.GenerationContext(new FlatLevelSource(64), new RandomState(), new ChunkPos(2, 3), null)).orElseThrow();
            // Chunk (2, 3) has its middle block at x 2*16+8 = 40 and z 3*16+8 = 56.
            assertEquals(new BlockPos(40, 63, 56), stub.position());
            StructurePiece p = stub.getPiecesBuilder().pieces().get(0);
            assertEquals(1, stub.getPiecesBuilder().pieces().size());
            assertInstanceOf((Class<?>) c[1], p);
            assertEquals(c[2], p.getBoundingBox());
            StructurePieceType pt = ForgeRegistry.<StructurePieceType>of(Registries.f_256786_.location()).getValue(new ResourceLocation("renrevik", c[0] + "_piece"));
            // Writing the piece to a tag and loading it back must keep both its class and its box.
            StructurePiece loaded = pt.load(new StructurePieceSerializationContext(), p.createTag(new StructurePieceSerializationContext()));
            assertInstanceOf((Class<?>) c[1], loaded);
            assertEquals(c[2], loaded.getBoundingBox());
        }
    }
}
