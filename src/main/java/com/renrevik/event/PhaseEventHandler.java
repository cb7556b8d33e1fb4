/*
 * Runs the server-side horror progression for each player, keeping all state in the
 * PlayerHorrorData capability. Login seeds the stored login time and home position. Each player
 * tick measures game time since that login and advances to phases 2, 3 and 4. Phases 2 and 3 also
 * build a structure 96 blocks away, and phase 4 sends a lock-screen packet and starts the chase.
 * Until phase 4, each tick keeps one bound stalker alive, tracked by its UUID string. Block
 * breaks, placements and right-clicks are recorded only in phase 3. A particular written book,
 * read from a lectern or used in hand, forces phase 4.
 */
package com.renrevik.event;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.capability.PlayerHorrorData;
import com.renrevik.entity.StalkerEntity;
import com.renrevik.entity.goal.EchoActionRecord;
import com.renrevik.init.ModEntities;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.C2SStartFinalChasePacket;
import com.renrevik.network.packet.S2CLockScreenPacket;
import com.renrevik.network.packet.S2CPhaseUpdatePacket;
import com.renrevik.structure.FakeDuplicateHouseGenerator;
import com.renrevik.structure.ObservationPillarGenerator;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.LecternBlockEntity;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "renrevik", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PhaseEventHandler {

    // -----------------------------------------------------------------------
    // Login
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        // Non-server players return here, so none of the data setup below runs for them.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        // If the capability is absent the lambda never runs, so the client gets no phase sync.
        PlayerHorrorCapability.getDataFor(player).ifPresent(data -> {
            // Ban check
            if (data.isWorldBanned()) {
                player.f_8906_.m_9942_(Component.m_237113_("§cYOU DON'T HAVE A BODY ANYMORE\n\n§4HE HAS YOU."));
                // Returning skips the login-time, home-position and phase-sync steps for a banned
                // world.
                return;
            }

            // Record login time if first time
            if (data.getLoginGameTime() < 0) {
                // A negative value means the time was never recorded, so only the first login sets
                // the origin that every phase threshold counts from. Later logins keep it, so
                // offline time on the shared game clock still counts.
                data.setLoginGameTime(player.m_9236_().m_46467_());
            }

            // Record home position if not set
            if (!data.isHomePosSet()) {
                // Home is the player's block position at the first login where no home was set.
                data.setHomePos(player.m_20183_());
            }

            // Sync to client
            sendPhaseUpdate(player, data.getPhase());
        });
    }

    // -----------------------------------------------------------------------
    // Per-tick phase progression
    // -----------------------------------------------------------------------

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Only the END phase is handled, so each tick is counted once.
        if (event.phase != TickEvent.Phase.END) return;
        if (event.player.m_9236_().f_46443_) return;

        // The cast is valid because the check above has already returned for client-side levels.
        ServerPlayer player = (ServerPlayer) event.player;

        PlayerHorrorCapability.getDataFor(player).ifPresent(data -> {
            // The clamp keeps elapsed time from going negative. Example: login at 1000 and game
            // time 25000 gives 24000, which reaches phase 2. The three phase checks are separate
            // ifs, so one tick past 72000 runs phases 2, 3 and 4 in order.
            long ticksPlayed = Math.max(0, player.m_9236_().m_46467_() - data.getLoginGameTime());

            // --- Phase 2: 24000 ticks (1 in-game day) ---
            if (ticksPlayed >= 24000L && !data.isPillarSpawned()) {
                // The pillarSpawned flag gates this branch rather than the phase, so the pillar is
                // built at most once.
                data.setPhase(2);
                data.setPillarSpawned(true);
                sendPhaseUpdate(player, 2);
                updateStalkerPhase(player, data, 2);

                // Locate a spot, load its chunks and generate there
                ServerLevel level = player.m_284548_();
                // The position is chosen and its chunks loaded before generation, so the generator
                // works on loaded terrain.
                BlockPos spawnPos = findAndLoadStructureSpawnPos(level, player.m_20183_());
                ObservationPillarGenerator gen = new ObservationPillarGenerator(spawnPos);
                gen.generateDirectly(level, spawnPos);

                player.m_213846_(Component.m_237113_("§oYou feel watched..."));
            }

            // --- Phase 3: 48000 ticks (2 in-game days) ---
            if (ticksPlayed >= 48000L && !data.isHouseSpawned()) {
                data.setPhase(3);
                // Like the pillar branch, houseSpawned makes this run once per player.
                data.setHouseSpawned(true);
                sendPhaseUpdate(player, 3);
                updateStalkerPhase(player, data, 3);

                ServerLevel level = player.m_284548_();
                BlockPos spawnPos = findAndLoadStructureSpawnPos(level, player.m_20183_());
                FakeDuplicateHouseGenerator gen = new FakeDuplicateHouseGenerator(spawnPos);
                gen.generateDirectly(level, spawnPos);

                player.m_213846_(Component.m_237113_("§oA decaying structure appeared in the distance..."));
            }

            // --- Phase 4: 72000 ticks (3 in-game days) ---
            if (ticksPlayed >= 72000L && data.getPhase() < 4) {
                // This branch is gated on the phase being below 4, so it does not repeat once
                // phase 4 is stored. That includes when a lockdown set phase 4 earlier. Unlike
                // phases 2 and 3, no stalker phase update is sent here.
                data.setPhase(4);
                data.setLockdownTriggered(true);
                sendPhaseUpdate(player, 4);

                // Lock-screen (internal only — never calls disconnect())
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new S2CLockScreenPacket());

                // Start the chase sequence
                C2SStartFinalChasePacket.startChase(player, data);
            }

            // --- Spawn / manage StalkerEntity before Phase 4 ---
            if (data.getPhase() < 4) {
                // Phase 4 is set earlier in the same tick, so stalker management stops on the tick
                // the lockdown begins.
                manageStalkerSpawning(player, data);
            }
        });
    }

    private static BlockPos findAndLoadStructureSpawnPos(ServerLevel level, BlockPos playerPos) {
        // Random angle in [0, 2π) places the structure on a circle of radius 96 around the player.
        // Example: angle 0 gives player x + 96 and the same z.
        double angle = level.m_213780_().m_188500_() * Math.PI * 2;
        double dist = 96;
        double spawnX = playerPos.m_123341_() + Math.cos(angle) * dist;
        double spawnZ = playerPos.m_123343_() + Math.sin(angle) * dist;
        
        // Load chunks 3x3 around spawnX, spawnZ
        int cx = (int)spawnX >> 4;
        // The int cast truncates toward zero before the shift converts blocks to chunks. Example:
        // 150.7 becomes 150, which is chunk 9.
        int cz = (int)spawnZ >> 4;
        for(int dx=-1; dx<=1; dx++) {
            for(int dz=-1; dz<=1; dz++) {
                // The last argument asks the chunk source to create missing chunks, so the 3x3
                // area exists before the heightmap is read.
                level.m_7726_().m_7587_(cx+dx, cz+dz, ChunkStatus.f_62326_, true);
            }
        }
        
        // Ignoring leaves puts the structure on the ground rather than on a tree canopy.
        int spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int)Math.floor(spawnX), (int)Math.floor(spawnZ));
        return new BlockPos((int)Math.floor(spawnX), spawnY, (int)Math.floor(spawnZ));
    }

    // -----------------------------------------------------------------------
    // Stalker Management
    // -----------------------------------------------------------------------

    private static void manageStalkerSpawning(ServerPlayer player, PlayerHorrorData data) {
        ServerLevel level = player.m_284548_();

        // Check if we already have a stalker
        boolean stalkerExists = false;
        // An empty string means no stalker has been recorded for this player.
        if (!data.getStalkerUUID().isEmpty()) {
            try {
                UUID uuid = UUID.fromString(data.getStalkerUUID());
                // Looking up the UUID only finds entities in the player's current level. Any miss
                // leaves stalkerExists false.
                if (level.m_8791_(uuid) instanceof StalkerEntity stalker) {
                    stalkerExists = true;
                    // Ensure it's still bound to us
                    if (stalker.getTargetPlayerUUID() == null) {
                        // A stalker that has lost its target is rebound to this player instead of
                        // being replaced.
                        stalker.setTargetPlayerUUID(player.m_20148_());
                        stalker.setTargetPlayerName(player.m_7755_().getString());
                    }
                    // Check phase update
                    if (stalker.getPhase() != data.getPhase()) {
                        // Keeps the stalker's phase in step with the player data, covering changes
                        // that skipped updateStalkerPhase.
                        stalker.setPhase(data.getPhase());
                    }
                }
            } catch (IllegalArgumentException ignored) {}
        }

        // Spawn attempts are tied to the world clock, which gives one chance every 100 ticks (5
        // seconds at 20 ticks per second).
        if (!stalkerExists) {
            // Spawn a new stalker if we don't have one
            if (level.m_46467_() % 100 == 0) { // Check every 5 seconds to avoid spam
                 // Spawn 60 blocks away
                 double angle = level.m_213780_().m_188500_() * Math.PI * 2;
                 double dist = 60;
                 double spawnX = player.m_20185_() + Math.cos(angle) * dist;
                 double spawnZ = player.m_20189_() + Math.sin(angle) * dist;
                 
                 // This heightmap counts leaves, so the stalker can land on top of trees. No
                 // chunks are loaded for this position.
                 int spawnY = level.m_6924_(Heightmap.Types.MOTION_BLOCKING, (int)Math.floor(spawnX), (int)Math.floor(spawnZ));
                 BlockPos spawnPos = new BlockPos((int)Math.floor(spawnX), spawnY, (int)Math.floor(spawnZ));
                 
                 StalkerEntity stalker = ModEntities.STALKER.get().m_20615_(level);
                 // Entity creation may return null, in which case nothing is spawned or stored.
                 if (stalker != null) {
                     stalker.m_20035_(spawnPos, 0, 0);
                     stalker.setTargetPlayerUUID(player.m_20148_());
                     stalker.setTargetPlayerName(player.m_7755_().getString());
                     // Target and phase are set before finalizing the spawn and adding the entity,
                     // so its goals see them from the first tick.
                     stalker.setPhase(data.getPhase());
                     stalker.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                     
                     level.m_7967_(stalker);
                     // Storing the UUID right after adding lets the next tick's lookup find this
                     // stalker. Without it, a new one would spawn every 100 ticks.
                     data.setStalkerUUID(stalker.m_20148_().toString());
                 }
            }
        }
    }

    private static void updateStalkerPhase(ServerPlayer player, PlayerHorrorData data, int phase) {
        // Without a recorded stalker there is nothing to update. A bad UUID string is ignored the
        // same way below.
        if (data.getStalkerUUID().isEmpty()) return;
        try {
            UUID uuid = UUID.fromString(data.getStalkerUUID());
            if (player.m_284548_().m_8791_(uuid) instanceof StalkerEntity stalker) {
                stalker.setPhase(phase);
            }
        } catch (IllegalArgumentException ignored) {}
    }

    // -----------------------------------------------------------------------
    // Helpers
    // -----------------------------------------------------------------------

    public static void sendPhaseUpdate(ServerPlayer player, int phase) {
        // The phase packet goes only to this player's connection.
        ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                new S2CPhaseUpdatePacket(phase));
    }

    // -----------------------------------------------------------------------
    // Action Recording — Phase 3 (The Echo)
    // -----------------------------------------------------------------------

    /** Record block breaks while in Phase 3. */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        PlayerHorrorCapability.getDataFor(serverPlayer).ifPresent(data -> {
            if (data.getPhase() == 3) {
                // The break is logged with its position and the current game time, and only in
                // phase 3.
                data.recordAction(new EchoActionRecord("BREAK",
                        event.getPos(), player.m_9236_().m_46467_()));
            }
        });
    }

    /** Record block placements while in Phase 3. */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        // The place event can come from any entity, so only server players are recorded.
        if (!(event.getEntity() instanceof ServerPlayer serverPlayer)) return;

        PlayerHorrorCapability.getDataFor(serverPlayer).ifPresent(data -> {
            if (data.getPhase() == 3) {
                data.recordAction(new EchoActionRecord("PLACE",
                        event.getPos(), serverPlayer.m_9236_().m_46467_()));
            }
        });
    }
    /** Detect Book 4 placement or interaction. */
    @SubscribeEvent
    public static void onBlockInteract(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        // Check for lectern interaction with Book 4
        BlockPos pos = event.getPos();
        BlockEntity be = player.m_9236_().m_7702_(pos);
        // The block state must match and the block entity must be a lectern. The book checked is
        // the one already on the lectern, not the one in the player's hand.
        if (player.m_9236_().m_8055_(pos).m_60713_(Blocks.f_50624_) && be instanceof LecternBlockEntity lectern) {
            ItemStack bookStack = lectern.m_59566_();
            if (isBook4(bookStack)) {
                // The event is not cancelled here, so the phase-3 interaction record below still
                // runs.
                triggerPhase4Lockdown(serverPlayer);
            }
        }

        PlayerHorrorCapability.getDataFor(serverPlayer).ifPresent(data -> {
            if (data.getPhase() == 3) {
                data.recordAction(new EchoActionRecord("INTERACT",
                        event.getPos(), player.m_9236_().m_46467_()));
            }
        });
    }

    /** Detect using Book 4 from the air. */
    @SubscribeEvent
    public static void onItemUse(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        ItemStack stack = event.getItemStack();
        if (isBook4(stack)) {
            triggerPhase4Lockdown(serverPlayer);
        }
    }

    private static boolean isBook4(ItemStack stack) {
        // The item must match and carry a tag before its title and author can be read.
        if (stack.m_150930_(Items.f_42615_) && stack.m_41782_()) {
            CompoundTag tag = stack.m_41783_();
            // A missing key reads as an empty string, so both fields must match exactly for the
            // book to count.
            return "Journal of Perfection".equals(tag.m_128461_("title")) &&
                   "I AM BETTER".equals(tag.m_128461_("author"));
        }
        return false;
    }

    /**
     * No chase is started here. Because this sets phase 4, the timed phase-4 branch in
     * onPlayerTick will not run later either. Each call re-sends the lock-screen packet, even when
     * the player is already in phase 4.
     */
    private static void triggerPhase4Lockdown(ServerPlayer player) {
        PlayerHorrorCapability.getDataFor(player).ifPresent(data -> {
            data.setPhase(4);
            data.setLockdownTriggered(true);
            sendPhaseUpdate(player, 4);
            
            // Lock screen (internal only — never calls disconnect())
            ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                    new S2CLockScreenPacket());
        });
    }
}
