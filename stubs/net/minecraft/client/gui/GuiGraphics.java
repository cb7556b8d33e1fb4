// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Records each fill instead of drawing it. */
public class GuiGraphics {
    private final List<int[]> fills = new ArrayList<>();

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fills.add(new int[] {x1, y1, x2, y2, color}); }

    public List<int[]> fills() { return fills; }
}
