package com.renrevik.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers custom sound events.
 */
public class ModSounds {

    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "renrevik");

    /**
     * The registry name and the ResourceLocation path are both "static", so the sound resolves as
     * renrevik:static.
     */
    public static final RegistryObject<SoundEvent> STATIC_NOISE =
            SOUNDS.register("static", () ->
                    SoundEvent.m_262824_(new ResourceLocation("renrevik", "static"))
            );
}
