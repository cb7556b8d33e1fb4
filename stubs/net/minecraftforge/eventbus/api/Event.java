// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.eventbus.api;

public class Event {
}
