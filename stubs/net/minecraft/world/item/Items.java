// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.world.item;

public class Items {
    public static final Item f_42615_ = new Item("written_book", 16);
    public static final Item DIAMOND = new Item("diamond", 64);
    public static final Item BREAD = new Item("bread", 64);
}
