// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final String name;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override public Component m_7755_() { return Component.m_237113_(name); }
    /**
     * Fixed here, while in Minecraft a player's eye height changes with pose.
     */
    @Override public float getEyeHeight() { return 1.62F; }

    public void m_213846_(Component message) {}
}
