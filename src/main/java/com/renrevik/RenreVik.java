/*
 * Entry point that the mod loader constructs. It attaches the entity, sound and structure
 * registries to the mod event bus and queues network registration for common setup. It also puts
 * this instance and a PlayerHorrorCapability listener on the Forge gameplay bus. All of this runs
 * in the constructor, so the registries are attached before the loader fires their registration
 * events.
 */
package com.renrevik;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.init.ModEntities;
import com.renrevik.init.ModSounds;
import com.renrevik.network.ModNetwork;
import com.renrevik.structure.ModStructures;
import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(RenreVik.MOD_ID)
public class RenreVik
{
    public static final String MOD_ID = "renrevik";
    public static final Logger LOGGER = LogUtils.getLogger();

    public RenreVik()
    {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register deferred registries
        ModEntities.ENTITY_TYPES.register(modBus);
        ModSounds.SOUNDS.register(modBus);
        ModStructures.register(modBus);

        // Mod event bus listeners
        modBus.addListener(this::commonSetup);

        // Forge event bus listeners (gameplay events)
        MinecraftForge.EVENT_BUS.register(this);
        // A fresh instance is registered because its @SubscribeEvent handlers are instance
        // methods, and registering an instance is what makes Forge pick those up.
        MinecraftForge.EVENT_BUS.register(new PlayerHorrorCapability());
    }

    private void commonSetup(FMLCommonSetupEvent event)
    {
        // enqueueWork defers network registration to the main thread once setup is done, because
        // common setup listeners can run in parallel off that thread.
        event.enqueueWork(() -> {
            ModNetwork.register();
        });
        LOGGER.info("[RenreVik] Common setup complete.");
    }
}
