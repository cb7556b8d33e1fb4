// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public record ParticleBurst(ParticleOptions options, double x, double y, double z, int count) {}

    public final List<ParticleBurst> particles = new ArrayList<>();
    private final MinecraftServer server;
    private final ServerChunkCache chunkSource;

    public ServerLevel(MinecraftServer server, int groundHeight) {
        super(false, groundHeight);
        this.server = server;
        this.chunkSource = new ServerChunkCache();
    }

    public MinecraftServer getServer() { return server; }
    public ServerChunkCache m_7726_() { return chunkSource; }
    public Entity m_8791_(UUID uuid) { return getEntity(uuid); }

    @Override
    public List<ServerPlayer> m_6907_() {
        return getEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList();
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count,
                                                   double dx, double dy, double dz, double speed) {
        // Records the burst, ignoring spread and speed, and returns count, whereas Minecraft sends
        // it to nearby players and returns how many received it.
        particles.add(new ParticleBurst(type, x, y, z, count));
        return count;
    }
}
