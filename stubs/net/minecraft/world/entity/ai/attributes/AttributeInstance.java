// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public void m_22100_(double value) { this.baseValue = value; }
    public double getBaseValue() { return baseValue; }
    /**
     * This is just the base value; Minecraft applies modifiers and clamps.
     */
    public double getValue() { return baseValue; }
}
