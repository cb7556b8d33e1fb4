// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level, String name, boolean slim) { super(level, name, slim); }
}
