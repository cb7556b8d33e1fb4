// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel() { super(true, 0); }

    public void addPlayer(AbstractClientPlayer player) {
        players.add(player);
        m_7967_(player);
    }

    @Override public List<AbstractClientPlayer> m_6907_() { return players; }
}
