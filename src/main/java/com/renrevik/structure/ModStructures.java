/*
 * Registers two structure types and their matching piece types, and defines the two Structure
 * classes that each place one piece. Each Structure samples the surface height at its chunk's
 * centre and returns a stub that adds a single generator piece there; that piece later places the
 * blocks. The piece constructors read the RegistryObjects declared here, so pieces can only be
 * built after register has run and the registries have been filled.
 */
package com.renrevik.structure;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Both registers use the "renrevik" namespace. Nothing becomes available until register is
 * called with the mod event bus.
 */
public class ModStructures {
    public static final DeferredRegister<StructureType<?>> STRUCTURE_TYPES =
            DeferredRegister.create(Registries.f_256938_, "renrevik");
            
    public static final DeferredRegister<StructurePieceType> STRUCTURE_PIECES =
            DeferredRegister.create(Registries.f_256786_, "renrevik");

    /**
     * The outer lambda is the registry supplier. The inner lambda is the StructureType itself,
     * whose single method returns the structure's codec.
     */
    public static final RegistryObject<StructureType<ObservationPillarStructure>> OBSERVATION_PILLAR = 
            STRUCTURE_TYPES.register("observation_pillar", () -> () -> ObservationPillarStructure.CODEC);

    public static final RegistryObject<StructureType<FakeDuplicateHouseStructure>> FAKE_DUPLICATE_HOUSE = 
            STRUCTURE_TYPES.register("fake_duplicate_house", () -> () -> FakeDuplicateHouseStructure.CODEC);

    /**
     * The constructor reference binds to the (context, tag) constructor, which is how saved pieces
     * are loaded back.
     */
    public static final RegistryObject<StructurePieceType> OBSERVATION_PILLAR_PIECE =
            STRUCTURE_PIECES.register("observation_pillar_piece", () -> ObservationPillarGenerator::new);

    public static final RegistryObject<StructurePieceType> FAKE_DUPLICATE_HOUSE_PIECE =
            STRUCTURE_PIECES.register("fake_duplicate_house_piece", () -> FakeDuplicateHouseGenerator::new);

    public static void register(IEventBus modEventBus) {
        STRUCTURE_TYPES.register(modEventBus);
        STRUCTURE_PIECES.register(modEventBus);
    }

    public static class ObservationPillarStructure extends Structure {
        /**
         * The codec is built from the settings-only constructor, so the structure carries no
         * fields of its own.
         */
        public static final Codec<ObservationPillarStructure> CODEC = m_226607_(ObservationPillarStructure::new);

        public ObservationPillarStructure(StructureSettings settings) {
            super(settings);
        }

        @Override
        public Optional<GenerationStub> m_214086_(GenerationContext context) {
            // Height is sampled once, at the chunk centre, with WORLD_SURFACE_WG, so the piece
            // base sits on the generated surface in that column however uneven the rest of the
            // chunk is.
            BlockPos chunkCenter = context.f_226628_().m_151394_(0);
            int y = context.f_226622_().m_223235_(chunkCenter.m_123341_(), chunkCenter.m_123343_(), Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
            BlockPos genPos = new BlockPos(chunkCenter.m_123341_(), y, chunkCenter.m_123343_());
            // This method always returns a stub and applies no biome, terrain or spacing check of
            // its own.
            return Optional.of(new GenerationStub(genPos, piecesBuilder -> {
                piecesBuilder.m_142679_(new ObservationPillarGenerator(genPos));
            }));
        }

        @Override
        public StructureType<?> m_213658_() {
            // Returns the registered type whose codec builds this class.
            return ModStructures.OBSERVATION_PILLAR.get();
        }
    }

    public static class FakeDuplicateHouseStructure extends Structure {
        public static final Codec<FakeDuplicateHouseStructure> CODEC = m_226607_(FakeDuplicateHouseStructure::new);

        public FakeDuplicateHouseStructure(StructureSettings settings) {
            super(settings);
        }

        @Override
        public Optional<GenerationStub> m_214086_(GenerationContext context) {
            // Uses the same placement as ObservationPillarStructure; only the piece differs, a
            // FakeDuplicateHouseGenerator centred on the surface point.
            BlockPos chunkCenter = context.f_226628_().m_151394_(0);
            int y = context.f_226622_().m_223235_(chunkCenter.m_123341_(), chunkCenter.m_123343_(), Heightmap.Types.WORLD_SURFACE_WG, context.f_226629_(), context.f_226624_());
            BlockPos genPos = new BlockPos(chunkCenter.m_123341_(), y, chunkCenter.m_123343_());
            return Optional.of(new GenerationStub(genPos, piecesBuilder -> {
                piecesBuilder.m_142679_(new FakeDuplicateHouseGenerator(genPos));
            }));
        }

        @Override
        public StructureType<?> m_213658_() {
            return ModStructures.FAKE_DUPLICATE_HOUSE.get();
        }
    }
}
