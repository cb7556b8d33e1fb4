// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A flat world: bedrock at y -64, stone up to the grass layer just below groundHeight, air above. */
public abstract class Level implements LevelAccessor {
    public static final int MIN_Y = -64, MAX_Y = 320;

    public record SoundPlay(SoundEvent sound, SoundSource source, double x, double y, double z) {}

    public final boolean f_46443_;
    public final List<SoundPlay> sounds = new ArrayList<>();
    private final int groundHeight;
    private final RandomSource random = RandomSource.create();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private long gameTime, dayTime;

    protected Level(boolean clientSide, int groundHeight) {
        this.f_46443_ = clientSide;
        this.groundHeight = groundHeight;
    }

    public abstract List<? extends Player> m_6907_();

    public long m_46467_() { return gameTime; }
    public void setGameTime(long time) { gameTime = time; }
    @Override public long m_8044_() { return dayTime; }
    public void setDayTime(long time) { dayTime = time; }

    public void tickTime() {
        gameTime++;
        dayTime++;
    }

    @Override public RandomSource m_213780_() { return random; }
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        if (state != null) return state;
        int y = pos.m_123342_();
        if (y < MIN_Y || y >= groundHeight) return Blocks.f_50016_.m_49966_();
        return (y == MIN_Y ? Blocks.BEDROCK : y == groundHeight - 1 ? Blocks.GRASS_BLOCK : Blocks.STONE).m_49966_();
    }

    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        blocks.put(pos, state);
        BlockEntity existing = blockEntities.get(pos);
        if (existing != null && old.getBlock() == state.getBlock()) {
            existing.setBlockState(state);
        } else {
            blockEntities.remove(pos);
            BlockEntity created = state.getBlock().newBlockEntity(pos, state);
            if (created != null) blockEntities.put(pos, created);
        }
        return true;
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) return false;
        if (drop) {
            m_7967_(new ItemEntity(this, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    new ItemStack(state.getBlock())));
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** The top non-air block of the column, plus one. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= MIN_Y; y--) {
            if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) return y + 1;
        }
        return MIN_Y;
    }

    /** Steps along the segment and stops at the first block that is not air. */
    public BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom(), delta = context.getTo().m_82546_(from);
        int steps = (int) Math.ceil(delta.length() * 10);
        for (int i = 0; i <= steps; i++) {
            Vec3 point = from.m_82549_(delta.m_82490_(steps == 0 ? 0 : (double) i / steps));
            BlockPos pos = BlockPos.containing(point.f_82479_, point.f_82480_, point.f_82481_);
            if (!m_8055_(pos).m_60795_()) return new BlockHitResult(point, pos, false);
        }
        Vec3 to = context.getTo();
        return new BlockHitResult(to, BlockPos.containing(to.f_82479_, to.f_82480_, to.f_82481_), true);
    }

    @Override
    public boolean m_7967_(Entity entity) {
        entities.put(entity.m_20148_(), entity);
        entity.onAddedToWorld();
        return true;
    }

    public void removeEntity(Entity entity) { entities.remove(entity.m_20148_(), entity); }

    public Entity getEntity(UUID uuid) { return entities.get(uuid); }

    public List<Entity> getEntities() { return new ArrayList<>(entities.values()); }

    public Player m_46003_(UUID uuid) {
        return m_6907_().stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    public Player m_45930_(Entity entity, double distance) {
        Player nearest = null;
        for (Player player : m_6907_()) {
            double d = player.m_20280_(entity);
            if (player != entity && (distance < 0 || d < distance * distance) && (nearest == null || d < nearest.m_20280_(entity))) {
                nearest = player;
            }
        }
        return nearest;
    }

    /**
     * Only records the play; except, volume and pitch are ignored.
     */
    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundPlay(sound, source, x, y, z));
    }

    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }
}
