// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.entity.ChestBlockEntity;

public class Blocks {
    public static final Block f_50016_ = new Block("air", 0.0F, SoundType.STONE);
    public static final Block BEDROCK = new Block("bedrock", -1.0F, SoundType.STONE);
    public static final Block STONE = new Block("stone", 1.5F, SoundType.STONE);
    public static final Block GRASS_BLOCK = new Block("grass_block", 0.6F, SoundType.GRASS);
    public static final Block f_50087_ = new Block("chest", 2.5F, SoundType.WOOD, ChestBlockEntity::new);
    public static final Block f_50624_ = new LecternBlock();
    public static final Block f_50080_ = new Block("obsidian", 50.0F, SoundType.STONE);
    public static final Block f_50723_ = new Block("crying_obsidian", 50.0F, SoundType.STONE);
    public static final Block f_50224_ = new Block("cracked_stone_bricks", 1.5F, SoundType.STONE);
    public static final Block f_50079_ = new Block("mossy_cobblestone", 2.0F, SoundType.STONE);
    public static final Block f_50652_ = new Block("cobblestone", 2.0F, SoundType.STONE);
    public static final Block f_50043_ = new Block("cobblestone_wall", 2.0F, SoundType.STONE);
    public static final Block f_50033_ = new Block("cobweb", 4.0F, SoundType.STONE);
    public static final Block f_50183_ = new Block("iron_bars", 5.0F, SoundType.METAL);
}
