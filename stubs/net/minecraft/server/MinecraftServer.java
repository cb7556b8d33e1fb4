// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** The integrated server: one flat overworld, and the player data it keeps between logins. */
public class MinecraftServer {
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<String, CompoundTag> playerData = new HashMap<>();
    private final ServerLevel overworld;

    public MinecraftServer(int groundHeight) { this.overworld = new ServerLevel(this, groundHeight); }

    public ServerLevel overworld() { return overworld; }

    /** Runs the task on the server thread, at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tickServer() {
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        overworld.tickTime();
        for (Entity entity : overworld.getEntities()) {
            if (entity.isRemoved()) continue;
            if (entity instanceof Player player) {
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
                entity.m_8119_();
                MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
            } else {
                entity.m_8119_();
            }
        }
    }

    /** A player joins: their saved data is loaded, the integrated client enters the world, then the login event. */
    public ServerPlayer joinPlayer(String name, boolean slimSkin, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(this, overworld, name, slimSkin);
        player.setPos(x, y, z);
        CompoundTag saved = playerData.get(name);
        if (saved != null) player.load(saved);
        player.f_8906_ = new ServerGamePacketListenerImpl(player);
        overworld.m_7967_(player);
        Minecraft.m_91087_().joinWorld(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void removePlayer(ServerPlayer player) {
        playerData.put(player.m_7755_().getString(), player.saveWithoutId(new CompoundTag()));
        player.discard();
    }

    /** Respawn or return from another dimension: a new player takes the old one's place. */
    public ServerPlayer respawn(ServerPlayer old, boolean wasDeath) {
        old.discard();
        ServerPlayer player = new ServerPlayer(this, overworld, old.m_7755_().getString(), old.slimSkin);
        player.setUUID(old.m_20148_());
        player.setPos(old.m_20185_(), old.m_20186_(), old.m_20189_());
        player.f_8906_ = old.f_8906_;
        player.f_8906_.player = player;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, wasDeath));
        overworld.m_7967_(player);
        return player;
    }
}
