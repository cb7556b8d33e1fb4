// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

/** Fired once on the mod bus; every DeferredRegister creates its entries on it. */
public class RegisterEvent extends Event {
}
