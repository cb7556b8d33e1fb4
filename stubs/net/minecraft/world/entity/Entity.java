// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.capabilities.CapabilityProvider;

public abstract class Entity extends CapabilityProvider<Entity> {
    protected final RandomSource f_19796_ = RandomSource.create();
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private boolean removed, addedToWorld;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.m_8097_();
        this.gatherCapabilities(Entity.class);
    }

    protected abstract void m_8097_();
    protected abstract void m_7380_(CompoundTag tag);
    protected abstract void m_7378_(CompoundTag tag);

    public EntityType<?> getType() { return type; }
    public Level m_9236_() { return level; }
    public double m_20185_() { return x; }
    public double m_20186_() { return y; }
    public double m_20189_() { return z; }
    public BlockPos m_20183_() { return BlockPos.containing(x, y, z); }
    public Vec3 m_20182_() { return new Vec3(x, y, z); }
    public UUID m_20148_() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    /**
     * Gives the type's toString as literal text; Minecraft gives a custom name if set, else the
     * type's translated name.
     */
    public Component m_7755_() { return Component.m_237113_(type.toString()); }
    public float m_146908_() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    /** Nothing moves by physics in the stand-in. */
    public void m_20256_(Vec3 motion) {}
    public boolean m_6084_() { return !removed; }
    public boolean isRemoved() { return removed; }
    public boolean isAddedToWorld() { return addedToWorld; }
    public void onAddedToWorld() { addedToWorld = true; }
    public boolean m_6094_() { return false; }
    public boolean m_5825_() { return false; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * Does nothing here; Minecraft's base tick updates fire, air, portals and fall state.
     */
    public void m_8119_() {}

    /** The view vector from yaw and pitch: yaw 0 looks south (+z), pitch 90 straight down. */
    public Vec3 m_20154_() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public float getEyeHeight() { return type.getHeight() * 0.85F; }
    public Vec3 m_146892_() { return new Vec3(x, y + getEyeHeight(), z); }

    public AABB m_20191_() {
        double w = type.getWidth() / 2.0;
        return new AABB(x - w, y, z - w, x + w, y + type.getHeight(), z + w);
    }

    public double m_20275_(double px, double py, double pz) {
        double dx = x - px, dy = y - py, dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20280_(Entity other) { return m_20275_(other.x, other.y, other.z); }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void m_6021_(double x, double y, double z) { m_7678_(x, y, z, yRot, xRot); }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot);
    }

    /** Takes the entity out of its level for good; its capabilities go with it. */
    public void discard() {
        removed = true;
        level.removeEntity(this);
        invalidateCaps();
    }

    public CompoundTag saveWithoutId(CompoundTag tag) {
        // Stores the position as float bits in an int array, losing double precision; Minecraft
        // writes a list of three doubles.
        tag.putIntArray("Pos", new int[] {Float.floatToIntBits((float) x), Float.floatToIntBits((float) y), Float.floatToIntBits((float) z)});
        tag.m_128362_("UUID", uuid);
        tag.m_128365_("ForgeCaps", serializeCaps());
        m_7380_(tag);
        return tag;
    }

    public void load(CompoundTag tag) {
        int[] pos = tag.getIntArray("Pos");
        if (pos.length == 3) setPos(Float.intBitsToFloat(pos[0]), Float.intBitsToFloat(pos[1]), Float.intBitsToFloat(pos[2]));
        if (tag.m_128403_("UUID")) uuid = tag.m_128342_("UUID");
        deserializeCaps(tag.getCompound("ForgeCaps"));
        m_7378_(tag);
    }
}
