// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<InteractionHand, ItemStack> hands = new EnumMap<>(InteractionHand.class);
    private float health;
    private int swingCount;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        DefaultAttributes.getSupplier(type).forEach((attribute, value) -> attributes.put(attribute, new AttributeInstance(attribute, value)));
        health = (float) attributes.get(Attributes.f_22276_).getValue();
    }

    @Override protected void m_8097_() {}

    public AttributeInstance m_21051_(Attribute attribute) { return attributes.get(attribute); }
    public RandomSource m_217043_() { return f_19796_; }
    public float getHealth() { return health; }
    public int getSwingCount() { return swingCount; }
    public void m_6674_(InteractionHand hand) { swingCount++; }
    public ItemStack getItemInHand(InteractionHand hand) { return hands.getOrDefault(hand, ItemStack.EMPTY); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands.put(hand, stack); }

    @Override public boolean m_6084_() { return super.m_6084_() && health > 0; }
    @Override public boolean m_6094_() { return m_6084_(); }

    /**
     * Damage comes straight off health and the entity is discarded at zero, with no armor,
     * invulnerability ticks or death animation as in Minecraft.
     */
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (!m_6084_()) return false;
        health = Math.max(0, health - amount);
        if (health <= 0) discard();
        return true;
    }

    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.of("entity.generic.hurt"); }
    protected SoundEvent m_5592_() { return SoundEvents.of("entity.generic.death"); }

    /**
     * Health is saved as a rounded int and read back whole, where Minecraft stores it as a float.
     */
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Health", Math.round(health)); }
    @Override protected void m_7378_(CompoundTag tag) { if (tag.m_128441_("Health")) health = tag.m_128451_("Health"); }
}
