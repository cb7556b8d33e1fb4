/*
 * Gives each player one persistent PlayerHorrorData record through Forge's capability system. The
 * capability handle is resolved from a token, and the data interface is registered on the mod bus.
 * A Provider wrapping a PlayerHorrorDataImpl is attached when a player entity is built, and it
 * saves and loads that record as a compound tag. When a player is cloned, the old entity's record
 * is copied into the new one by a save-then-load round trip. getDataFor is the lookup other code
 * uses.
 */
package com.renrevik.capability;

import com.renrevik.RenreVik;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Attaches PlayerHorrorData capability to every player.
 */
public class PlayerHorrorCapability
{
    /**
     * Forge fills this handle in once PlayerHorrorData is registered in CapabilityRegister;
     * lookups made before that find nothing.
     */
    public static final Capability<PlayerHorrorData> PLAYER_HORROR_CAP =
        CapabilityManager.get(new CapabilityToken<>() {});

    public static final ResourceLocation CAPABILITY_ID =
        new ResourceLocation(RenreVik.MOD_ID, "player_horror");

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event)
    {
        if (!(event.getObject() instanceof Player)) return;
        // Skips attaching when a provider already exposes this capability, so no second provider
        // is added under the same ID.
        if (event.getObject().getCapability(PLAYER_HORROR_CAP).isPresent()) return;

        Provider provider = new Provider();
        event.addCapability(CAPABILITY_ID, provider);
        // When the entity's capabilities are invalidated, this listener invalidates the provider's
        // optional, so anyone holding it stops seeing the data.
        event.addListener(provider::invalidate);
    }

    @SubscribeEvent
    public void onPlayerClone(PlayerEvent.Clone event)
    {
        // The original entity's capabilities are already invalidated when it is cloned, so they
        // are revived to read the old data and invalidated again at the end.
        event.getOriginal().reviveCaps();
        event.getOriginal().getCapability(PLAYER_HORROR_CAP).ifPresent(oldData -> {
            event.getEntity().getCapability(PLAYER_HORROR_CAP).ifPresent(newData -> {
                // Copying goes through a tag, so every field, echo buffer included, takes the same
                // save/load path that is used for disk.
                CompoundTag tag = new CompoundTag();
                oldData.saveNBTData(tag);
                newData.loadNBTData(tag);
            });
        });
        event.getOriginal().invalidateCaps();
    }

    // ── Public helper ──────────────────────────────────────────────────────

    public static LazyOptional<PlayerHorrorData> getDataFor(Player player)
    {
        return player.getCapability(PLAYER_HORROR_CAP);
    }

    // ── Capability registration (must be on MOD bus) ───────────────────────

    @Mod.EventBusSubscriber(modid = RenreVik.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CapabilityRegister
    {
        @SubscribeEvent
        public static void onRegisterCapabilities(RegisterCapabilitiesEvent event)
        {
            // Registering the interface type is what binds PLAYER_HORROR_CAP to a usable
            // capability.
            event.register(PlayerHorrorData.class);
        }
    }

    // ── Provider ───────────────────────────────────────────────────────────

    public static class Provider implements ICapabilitySerializable<CompoundTag>
    {
        private final PlayerHorrorDataImpl data = new PlayerHorrorDataImpl();
        private LazyOptional<PlayerHorrorData> optional = LazyOptional.of(() -> data);

        @Nonnull
        @Override
        public <T> LazyOptional<T> getCapability(@Nonnull Capability<T> cap,
                                                  @Nullable Direction side)
        {
            // Hands out the optional only for PLAYER_HORROR_CAP. The side argument is ignored. A
            // revived player gets a fresh optional; the invalidated one stays dead for its holders.
            if (!optional.isPresent()) optional = LazyOptional.of(() -> data);
            return PLAYER_HORROR_CAP.orEmpty(cap, optional);
        }

        @Override
        public CompoundTag serializeNBT()
        {
            CompoundTag tag = new CompoundTag();
            data.saveNBTData(tag);
            return tag;
        }

        @Override
        public void deserializeNBT(CompoundTag nbt)
        {
            // Loads into the existing data object, so optionals that were already handed out see
            // the loaded values.
            data.loadNBTData(nbt);
        }

        public void invalidate()
        {
            optional.invalidate();
        }
    }
}
