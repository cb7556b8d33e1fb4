package com.renrevik.init;

import com.renrevik.entity.StalkerEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers all custom entity types.
 */
public class ModEntities {

    /**
     * The "renrevik" namespace must match the modid in the subscriber below. Entries exist only
     * once this register is attached to the mod event bus.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "renrevik");

    public static final RegistryObject<EntityType<StalkerEntity>> STALKER =
            ENTITY_TYPES.register("stalker", () ->
                    EntityType.Builder.<StalkerEntity>m_20704_(StalkerEntity::new, MobCategory.MONSTER)
                            .m_20699_(0.6F, 1.8F)       // same size as a player
                            .m_20702_(128)              // track from 128 blocks away
                            .m_20717_(1)                // send updates every tick for smooth movement
                            .m_20712_("stalker")
            );

    // Register entity attributes via EntityAttributeCreationEvent
    @Mod.EventBusSubscriber(modid = "renrevik", bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class AttributesRegister {
        @SubscribeEvent
        public static void onAttributeCreation(EntityAttributeCreationEvent event) {
            // Every living entity type needs its attributes put here. STALKER.get() resolves
            // because entity registration has finished by the time this event fires.
            event.put(ModEntities.STALKER.get(), StalkerEntity.createAttributes().m_22265_());
        }
    }
}
