// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

/** Records where the mob was told to look; nothing turns. */
public class LookControl {
    private Vec3 wanted;

    public LookControl(Mob mob) {}

    public void m_24960_(Entity entity, float yMax, float xMax) {
        m_24950_(entity.m_20185_(), entity.m_146892_().f_82480_, entity.m_20189_(), yMax, xMax);
    }

    public void m_24950_(double x, double y, double z, float yMax, float xMax) { wanted = new Vec3(x, y, z); }

    public Vec3 getWanted() { return wanted; }
}
