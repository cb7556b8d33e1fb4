// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42615_ = new Item("written_book");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item BREAD = new Item("bread");
}
