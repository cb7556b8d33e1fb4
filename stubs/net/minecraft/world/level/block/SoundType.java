// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

public class SoundType {
    public static final SoundType STONE = new SoundType("stone");
    public static final SoundType WOOD = new SoundType("wood");
    public static final SoundType GRASS = new SoundType("grass");
    public static final SoundType METAL = new SoundType("metal");

    private final SoundEvent breakSound, placeSound, hitSound;

    /**
     * Minecraft's takes volume, pitch and five events; this names only three.
     */
    public SoundType(String name) {
        breakSound = SoundEvents.of("block." + name + ".break");
        placeSound = SoundEvents.of("block." + name + ".place");
        hitSound = SoundEvents.of("block." + name + ".hit");
    }

    public SoundEvent m_56775_() { return breakSound; }
    public SoundEvent m_56777_() { return placeSound; }
    public SoundEvent m_56778_() { return hitSound; }
}
