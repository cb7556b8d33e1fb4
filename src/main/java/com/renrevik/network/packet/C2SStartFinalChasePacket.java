package com.renrevik.network.packet;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.capability.PlayerHorrorData;
import com.renrevik.entity.StalkerEntity;
import com.renrevik.init.ModEntities;
import com.renrevik.network.ModNetwork;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Sent from client to server to start the final chase.
 * Server spawns the Stalker ahead of the player's view and starts the final chase.
 */
public class C2SStartFinalChasePacket {

    public static void encode(C2SStartFinalChasePacket pkt, FriendlyByteBuf buf) {
        // No payload — server reads state from the player's horror data
    }

    public static C2SStartFinalChasePacket decode(FriendlyByteBuf buf) {
        return new C2SStartFinalChasePacket();
    }

    public static void handle(C2SStartFinalChasePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            PlayerHorrorCapability.getDataFor(player).ifPresent(data -> {
                startChase(player, data);
            });
        });
        ctx.get().setPacketHandled(true);
    }

    /**
     * This is public so server code can call it directly. It does nothing unless the phase is 4.
     * Every call that passes the check starts its own 10-second thread.
     */
    public static void startChase(ServerPlayer player, PlayerHorrorData data) {
        if (data.getPhase() != 4) return;

        ServerLevel level = player.m_284548_();

        // Sound plays immediately at the player
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11850_, SoundSource.HOSTILE, 2.0F, 0.5F);

        // Reuse the existing Stalker if it is still in the world, otherwise create one
        StalkerEntity stalker = null;
        // An empty string means no Stalker is recorded. A malformed UUID is swallowed and a new
        // Stalker is created.
        if (!data.getStalkerUUID().isEmpty()) {
            try {
                UUID uuid = UUID.fromString(data.getStalkerUUID());
                // If the UUID does not resolve to a StalkerEntity in this level, a new one is
                // created below.
                if (level.m_8791_(uuid) instanceof StalkerEntity existing) {
                    stalker = existing;
                }
            } catch (IllegalArgumentException ignored) {}
        }
        if (stalker == null) {
            stalker = ModEntities.STALKER.get().m_20615_(level);
        }

        // Creation may yield null. Then nothing is placed, but the timer below still starts.
        if (stalker != null) {
            // Place Stalker 8 blocks directly ahead of where player is looking
            Vec3 look = player.m_20154_();
            // Only the x and z look components are scaled by 8.0. For example, from x=100 with
            // look.x=1 and look.z=0, spawnX is 108.
            double spawnX = player.m_20185_() + look.f_82479_ * 8.0;
            double spawnZ = player.m_20189_() + look.f_82481_ * 8.0;
            // The height is read from the column the Stalker stands in: for spawnX -3.5, column -4.
            int spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING,
                    (int) Math.floor(spawnX), (int) Math.floor(spawnZ));
            // Adding 180 to the player's yaw turns the Stalker to face back toward the player.
            stalker.m_7678_(spawnX, spawnY, spawnZ, player.m_146908_() + 180.0F, 0.0F);
            stalker.setTargetPlayerUUID(player.m_20148_());
            stalker.setTargetPlayerName(player.m_7755_().getString());
            stalker.setPhase(4);

            // A new entity needs its spawn setup and must be added to the level. An existing one
            // is only repositioned.
            if (!stalker.isAddedToWorld()) {
                stalker.m_6518_(level, level.m_6436_(stalker.m_20183_()),
                        MobSpawnType.EVENT, null, null);
                level.m_7967_(stalker);
            } else {
                // Already in world — just snap it into position
                stalker.m_6021_(spawnX, spawnY, spawnZ);
                stalker.m_20256_(Vec3.f_82478_);
            }
            // The UUID is stored so the next call reuses this Stalker instead of creating another.
            data.setStalkerUUID(stalker.m_20148_().toString());
        }

        // After 10 seconds, crash the client if the chase is still running
        // The 10-second wait runs on a separate thread so the calling thread is not held. The
        // follow-up check is passed to execute rather than run on this thread.
        new Thread(() -> {
            try { Thread.sleep(10_000); } catch (InterruptedException ignored) {}
            if (player.f_8924_ != null) player.f_8924_.execute(() -> {
                // If player is still connected, fire the crash game
                if (player.f_8906_.m_6198_()) {
                    PlayerHorrorCapability.getDataFor(player).ifPresent(d -> {
                        // Only crash if still in final chase (not already banned)
                        if (d.getPhase() == 4 && !d.isWorldBanned()) {
                            d.setWorldBanned(true);
                            ModNetwork.CHANNEL.send(
                                    PacketDistributor.PLAYER.with(() -> player),
                                    new S2CCrashGamePacket()
                            );
                        }
                    });
                }
            });
        }).start();
    }
}
