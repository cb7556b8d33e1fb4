// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;

public class ForgeGui {
    /**
     * The argument is dropped here, whereas Forge's ForgeGui extends the vanilla Gui, which keeps
     * the game instance.
     */
    public ForgeGui(Minecraft minecraft) {}
}
