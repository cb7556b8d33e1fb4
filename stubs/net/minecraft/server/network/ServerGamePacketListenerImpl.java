// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server.network;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl {
    public ServerPlayer player;
    private boolean connected = true;
    private Component disconnectReason;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /** Kicks the player: the server drops them and the client is shown the reason. */
    public void m_9942_(Component reason) {
        if (!connected) return;
        disconnectReason = reason;
        onDisconnect();
        System.out.println("[Disconnected] " + player.m_7755_().getString() + ": " + reason.getString());
        Minecraft.m_91087_().onDisconnected(player, reason);
    }

    /** The connection is gone: the server saves and removes the player. */
    public void onDisconnect() {
        if (!connected) return;
        connected = false;
        player.f_8924_.removePlayer(player);
    }

    public boolean m_6198_() { return connected; }

    public Component getDisconnectReason() { return disconnectReason; }
}
