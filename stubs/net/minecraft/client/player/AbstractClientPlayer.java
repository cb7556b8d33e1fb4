// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.player;

import java.util.Locale;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    private final boolean slim;

    protected AbstractClientPlayer(ClientLevel level, String name, boolean slim) {
        super(level, name);
        this.slim = slim;
    }

    public ResourceLocation m_108560_() {
        // Name-derived path; Minecraft uses the fetched or default skin.
        return new ResourceLocation("minecraft", "skins/" + m_7755_().getString().toLowerCase(Locale.ROOT));
    }

    public String m_108564_() { return slim ? "slim" : "default"; }
}
