/*
 * Checks, in one test, that loading the mod through ModLoader fills every registry the mod relies
 * on: the stalker entity type with its size and five default attribute values, a sound, two
 * structures with their pieces, the capability, the network channel and the client renderer and
 * overlay. Each check reads back through the same registry or client map the game would use, so a
 * missing registration shows up as a null, a failed lookup or a wrong count.
 */
package com.renrevik;

import static org.junit.jupiter.api.Assertions.*;

import com.renrevik.capability.PlayerHorrorCapability;
import com.renrevik.network.ModNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.*;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
    static ResourceLocation rl(String path) { return new ResourceLocation("renrevik", path); }

    // Job 1: loading registers the stalker and its attributes, sound, structures, capability, channel and client parts.
    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void loadsMod() {
        ModLoader.loadMods();
        EntityType t = ForgeRegistries.ENTITY_TYPES.getValue(rl("stalker"));
        assertEquals(0.6F, t.getWidth());
        assertEquals(1.8F, t.getHeight());
        AttributeSupplier a = DefaultAttributes.getSupplier(t);
        Attribute[] attrs = {Attributes.f_22276_, Attributes.f_22279_, Attributes.f_22277_, Attributes.f_22281_, Attributes.f_22278_};
        // Expected base values line up by index with attrs, and the loop compares doubles exactly.
        double[] want = {200, 0.38, 200, 8, 1};
        for (int i = 0; i < 5; i++) assertEquals(want[i], a.getBaseValue(attrs[i]));
        assertEquals(rl("static"), ForgeRegistries.SOUND_EVENTS.getValue(rl("static")).getLocation());
        // Each structure is looked up under its own name in one registry, and its piece type under
        // the name plus _piece in another.
        for (String s : new String[] {"observation_pillar", "fake_duplicate_house"}) {
            assertNotNull(ForgeRegistry.of(Registries.f_256938_.location()).getValue(rl(s)));
            assertNotNull(ForgeRegistry.of(Registries.f_256786_.location()).getValue(rl(s + "_piece")));
        }
        assertTrue(PlayerHorrorCapability.PLAYER_HORROR_CAP.isRegistered());
        assertEquals(rl("main"), ModNetwork.CHANNEL.getName());
        // Five message types are expected on the channel, so adding or removing a packet changes
        // this count.
        assertEquals(5, ModNetwork.CHANNEL.getMessageCount());
        Minecraft mc = Minecraft.m_91087_();
        assertNotNull(mc.rendererProviders.get(t));
        assertNotNull(mc.overlays.get(rl("lock_screen")));
    }
}
