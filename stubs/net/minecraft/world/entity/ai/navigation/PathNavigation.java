// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Records the last path order; nothing moves. */
public class PathNavigation {
    private Vec3 target;
    private double speedModifier;

    public PathNavigation(Mob mob) {}

    /**
     * Always returns true, where Minecraft returns false when no path is found.
     */
    public boolean m_26519_(double x, double y, double z, double speed) {
        target = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        return m_26519_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), speed);
    }

    public Vec3 getTarget() { return target; }
    public double getSpeedModifier() { return speedModifier; }
}
