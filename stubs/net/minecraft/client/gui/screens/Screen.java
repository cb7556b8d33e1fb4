// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft f_96541_;
    public int width, height;

    protected Screen(Component title) { this.title = title; }

    public void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.width = width;
        this.height = height;
    }

    /** Esc (256) closes the screen. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Ignores shouldCloseOnEsc and key navigation, both of which Minecraft's Screen handles.
        if (keyCode != 256) return false;
        m_7379_();
        return true;
    }

    public void m_86600_() {}

    public void m_7379_() { f_96541_.m_91152_(null); }
}
