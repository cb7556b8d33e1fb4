package com.renrevik;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.capability.PlayerHorrorData;
import com.renrevik.entity.StalkerEntity;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.fml.ModLoader;

/** The game's part in the tests: the mod loaded as Forge loads it, a flat world (ground at 64) and a joined player. */
public class Game {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final Minecraft mc = Minecraft.m_91087_();
    public ServerPlayer player;

    public Game() {
        ModLoader.loadMods();
        server = new MinecraftServer(64);
        level = server.overworld();
    }

    /** A new world with Steve joined at (0.5, 64, 0.5). */
    public static Game withPlayer() {
        Game game = new Game();
        game.join("Steve", false);
        return game;
    }

    public ServerPlayer join(String name, boolean slim) {
        player = server.joinPlayer(name, slim, 0.5, 64, 0.5);
        return player;
    }

    /** Server and client ticks, as the game runs them. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tickServer();
            mc.tick();
        }
    }

    /** Ticks for the given real time, as the lock screen and the final chase count it. */
    public void tickFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            tick(1);
            Thread.sleep(50);
        }
    }

    public PlayerHorrorData data() {
        return PlayerHorrorCapability.getDataFor(player).orElseThrow(IllegalStateException::new);
    }

    /** Ticks until the mod has spawned the player's stalker (every 100 game ticks). */
    public StalkerEntity stalker() {
        for (int i = 0; i <= 100 && data().getStalkerUUID().isEmpty(); i++) tick(1);
        return (StalkerEntity) level.m_8791_(UUID.fromString(data().getStalkerUUID()));
    }
}
