/*
 * Defines a hostile mob whose behaviour depends on a phase from 1 to 4 and a target player. The
 * phase and the target's name are synced entity data, so the client renderer can read them. The
 * target's UUID lives only on the server and is turned into a Player through the server level. All
 * phase goals are registered once and each one checks the phase itself, while the phase-4 chase
 * runs in the tick override. Below phase 4, server-side damage is cancelled and the mob teleports
 * 50–80 blocks from the target; in phase 4, touching the target bans it once and sends a crash
 * packet.
 */
package com.renrevik.entity;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.entity.goal.InfiltrateBaseGoal;
import com.renrevik.entity.goal.MimicPlayerGoal;
import com.renrevik.entity.goal.ObservePlayerGoal;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.S2CCrashGamePacket;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.network.PacketDistributor;

/**
 * Stalker — phase-dependent horror entity with four behaviours:
 * <ol>
 *   <li>Phase 1: Observes the player, teleports away when hurt.</li>
 *   <li>Phase 2: Shuffles the chests of the player's base.</li>
 *   <li>Phase 3: Replays the player's actions.</li>
 *   <li>Phase 4: Chases the player relentlessly.</li>
 * </ol>
 */
public class StalkerEntity extends Monster {

    /**
     * Synced phase value. It starts at 1 in the data defaults and setPhase clamps it to 1–4, so
     * readers never see a value outside that range.
     */
    private static final EntityDataAccessor<Integer> DATA_PHASE =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135028_);

    /**
     * Synced target name. It starts empty, and the renderer treats an empty name as "no target",
     * so it keeps the default skin.
     */
    private static final EntityDataAccessor<String> DATA_TARGET_PLAYER_NAME =
            SynchedEntityData.m_135353_(StalkerEntity.class, EntityDataSerializers.f_135030_);

    /**
     * Server-side UUID of the target player.
     */
    @Nullable
    private UUID targetPlayerUUID;

    public StalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Keep AI enabled
        m_21557_(false);
    }

    // -----------------------------------------------------------------------
    // Attributes
    // -----------------------------------------------------------------------

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 200.0)
                .m_22268_(Attributes.f_22279_, 0.38)
                .m_22268_(Attributes.f_22277_, 200.0)
                .m_22268_(Attributes.f_22281_, 8.0)
                .m_22268_(Attributes.f_22278_, 1.0);
    }

    // -----------------------------------------------------------------------
    // Synched data
    // -----------------------------------------------------------------------

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both keys must be given defaults here before anything reads or writes them.
        this.f_19804_.m_135372_(DATA_PHASE, 1);
        this.f_19804_.m_135372_(DATA_TARGET_PLAYER_NAME, "");
    }

    // -----------------------------------------------------------------------
    // AI Goals (registered once; goals self-gate by checking getPhase())
    // -----------------------------------------------------------------------

    @Override
    protected void m_8099_() {
        // Lower numbers win when goals share control flags. The phase goals at priorities 1–3
        // check the phase on their own, so registering all of them together is harmless.
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(8, new LookAtPlayerGoal(this, Player.class, 32.0F));

        // Phase 1: observe
        this.f_21345_.m_25352_(1, new ObservePlayerGoal(this));
        // Phase 2: infiltrate player base and shuffle its chests
        this.f_21345_.m_25352_(2, new InfiltrateBaseGoal(this));
        // Phase 3: replay player's own actions (wearing player's skin)
        this.f_21345_.m_25352_(3, new MimicPlayerGoal(this));
    }

    // -----------------------------------------------------------------------
    // Phase access
    // -----------------------------------------------------------------------

    public int getPhase() {
        // This reads the synced copy, so it works on both the client and the server.
        return this.f_19804_.m_135370_(DATA_PHASE);
    }

    public void setPhase(int phase) {
        // Clamping keeps the phase in range for every caller. For example, setPhase(0) stores 1
        // and setPhase(7) stores 4.
        this.f_19804_.m_135381_(DATA_PHASE, Math.max(1, Math.min(4, phase)));
    }

    public String getTargetPlayerName() {
        return this.f_19804_.m_135370_(DATA_TARGET_PLAYER_NAME);
    }

    public void setTargetPlayerName(String name) {
        // Writing through synced data sends the new name to clients, and the renderer matches it
        // against loaded players.
        this.f_19804_.m_135381_(DATA_TARGET_PLAYER_NAME, name);
    }

    @Nullable
    public UUID getTargetPlayerUUID() {
        return targetPlayerUUID;
    }

    public void setTargetPlayerUUID(@Nullable UUID uuid) {
        this.targetPlayerUUID = uuid;
    }

    @Nullable
    public Player getTargetPlayer() {
        // The UUID is set only on the server, so a null UUID means there is no target yet.
        if (targetPlayerUUID == null) return null;
        // Only a server level can look players up here, so client-side calls always get null. That
        // also makes the flee, chase and goal logic inert on the client.
        if (this.m_9236_() instanceof ServerLevel sl) {
            // This returns null when the target player is not in this level.
            return sl.m_46003_(targetPlayerUUID);
        }
        return null;
    }

    // -----------------------------------------------------------------------
    // Balance: invulnerability & flee-on-damage
    // -----------------------------------------------------------------------

    /**
     * Below phase 4 all damage is cancelled on the server and the stalker
     * teleports away; in phase 4 damage is applied normally.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // On the server below phase 4, returning false rejects the damage outright. The flee
        // teleport still runs even when the damage would have been tiny.
        if (getPhase() < 4 && !this.m_9236_().f_46443_) {
            performFleeTeleport();
            return false;
        }
        // Phase 4: apply damage normally
        return super.m_6469_(source, amount);
    }

    private void performFleeTeleport() {
        Player target = getTargetPlayer();
        // With no resolvable target the stalker stays put, but the damage above is still
        // cancelled.
        if (target == null) return;

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles at current position before teleport
            serverLevel.m_8767_(
                    ParticleTypes.f_123762_,
                    this.m_20185_(), this.m_20186_() + 0.5, this.m_20189_(),
                    20, 0.3, 0.5, 0.3, 0.02
            );

            // Relocate 50–80 blocks from player in random direction
            double angle = this.f_19796_.m_188500_() * Math.PI * 2;
            // The distance falls in [50, 80) and the angle in [0, 2π), so the landing point is on
            // a ring around the target.
            double dist  = 50.0 + this.f_19796_.m_188500_() * 30.0;
            // Worked example: target at x=10, z=0, angle 0, dist 50 gives newX=60 and newZ=0.
            double newX  = target.m_20185_() + Math.cos(angle) * dist;
            double newZ  = target.m_20189_() + Math.sin(angle) * dist;
            // The height is sampled from the column it lands in: -3.7 is in column -4.
            int    groundY = serverLevel.m_6924_(
                    Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                    (int) Math.floor(newX), (int) Math.floor(newZ));

            // The Y value is the surface height of that column, so the stalker lands on top of the
            // terrain rather than inside it.
            this.m_6021_(newX, groundY, newZ);
        }
    }

    // -----------------------------------------------------------------------
    // Persistence
    // -----------------------------------------------------------------------

    @Override
    public void m_7380_(CompoundTag tag) {
        // Saves the phase and target name every time. The UUID is written only when one is set.
        super.m_7380_(tag);
        tag.m_128405_("stalkerPhase", getPhase());
        tag.m_128359_("targetPlayerName", getTargetPlayerName());
        if (targetPlayerUUID != null) {
            tag.m_128362_("targetPlayerUUID", targetPlayerUUID);
        }
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        // A tag without "stalkerPhase" reads as 0, which setPhase raises to 1.
        setPhase(tag.m_128451_("stalkerPhase"));
        setTargetPlayerName(tag.m_128461_("targetPlayerName"));
        // If no UUID was saved, the field keeps its current value instead of being cleared.
        if (tag.m_128403_("targetPlayerUUID")) {
            targetPlayerUUID = tag.m_128342_("targetPlayerUUID");
        }
    }

    // -----------------------------------------------------------------------
    // Server tick
    // -----------------------------------------------------------------------

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The chase runs only on the server and only in phase 4. Lower phases rely on the
        // registered goals instead.
        if (!this.m_9236_().f_46443_ && getPhase() == 4) {
            // Phase 4: relentless chase — always look at and path towards the target
            Player target = getTargetPlayer();
            if (target != null) {
                this.m_21563_().m_24960_(target, 180F, 180F);
                // The path is reissued every tick at speed 1.8, so it keeps up with a moving
                // target.
                this.m_21573_().m_5624_(target, 1.8);
                AttributeInstance speedAttr = this.m_21051_(Attributes.f_22279_);
                if (speedAttr != null) {
                    // This overwrites the 0.38 base value from createAttributes on every phase-4
                    // tick.
                    speedAttr.m_22100_(1.3);
                }
                // Contact check — trigger world ban when within 2 blocks
                if (this.m_20280_(target) < 4.0) {
                    // This runs on every tick while the stalker stays in contact, so the one-time
                    // effect depends on the guard inside the method.
                    triggerFinalWorldBan(target);
                }
            }
        }
    }

    /**
     * Marks the player's PlayerHorrorData as world-banned (once) and sends
     * S2CCrashGamePacket to that player.
     */
    private void triggerFinalWorldBan(Player player) {
        // Only a server player has horror data and a network connection to send to.
        if (player instanceof ServerPlayer serverPlayer) {
            PlayerHorrorCapability.getDataFor(serverPlayer).ifPresent(data -> {
                // The ban flag makes the packet go out once per player, not once per tick of
                // contact.
                if (!data.isWorldBanned()) {
                    data.setWorldBanned(true);
                    ModNetwork.CHANNEL.send(
                            PacketDistributor.PLAYER.with(() -> serverPlayer),
                            new S2CCrashGamePacket()
                    );
                }
            });
        }
    }

    // -----------------------------------------------------------------------
    // Sounds — Stalker is silent
    // -----------------------------------------------------------------------

    @Nullable
    @Override
    protected SoundEvent m_7515_() {
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_7975_(DamageSource source) {
        return null;
    }

    @Nullable
    @Override
    protected SoundEvent m_5592_() {
        return null;
    }

    // -----------------------------------------------------------------------
    // Misc overrides
    // -----------------------------------------------------------------------

    @Override
    public boolean m_6094_() {
        return false;
    }

    @Override
    public boolean m_5825_() {
        return true;
    }
}
