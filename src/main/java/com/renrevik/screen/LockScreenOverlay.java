/*
 * Runs a short client-side takeover. activate plays a sound, opens a read-only book screen holding
 * a generated two-page written book, and starts a timer in the static fields active and startTime,
 * which the overlay and ForcedBookScreen share. While active is set, the overlay draws translucent
 * gray noise whenever no BookViewScreen is open. It switches itself off once more than 5000 ms
 * have passed. The book screen closes itself after the same window, and its first close sends
 * C2SStartFinalChasePacket to the server and restarts the timer, so the noise runs for another
 * five seconds after the book.
 */
package com.renrevik.screen;

import com.renrevik.init.ModSounds;
import com.renrevik.network.ModNetwork;
import com.renrevik.network.packet.C2SStartFinalChasePacket;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class LockScreenOverlay {

    /**
     * Exposes renderOverlay as an IGuiOverlay; it draws nothing until activate has set active.
     */
    public static final IGuiOverlay OVERLAY = LockScreenOverlay::renderOverlay;

    private static boolean active = false;
    /**
     * Wall-clock milliseconds; it is set by activate and set again on the book screen's first
     * close, and both the overlay and the screen measure their 5000 ms from it.
     */
    private static long startTime = 0;
    private static final Random RANDOM = new Random();

    public static void activate() {
        LockScreenOverlay.active = true;
        LockScreenOverlay.startTime = System.currentTimeMillis();
        
        Minecraft mc = Minecraft.m_91087_();
        // The sound and the book only happen when mc.f_91074_ is non-null; active and startTime
        // are set either way, so the overlay still runs its 5000 ms window.
        if (mc.f_91074_ != null) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(ModSounds.STATIC_NOISE.get(), 1.0F, 1.0F));
            
            ItemStack book4 = createBook4ItemStack();
            ForcedBookScreen screen = new ForcedBookScreen(new BookViewScreen.WrittenBookAccess(book4));
            mc.m_91152_(screen);
        }
    }

    public static boolean isActive() {
        return active;
    }

    public static void deactivate() {
        LockScreenOverlay.active = false;
    }

    private static void renderOverlay(ForgeGui gui, GuiGraphics graphics, float partialTick, int width, int height) {
        if (!active) return;
        
        Minecraft mc = Minecraft.m_91087_();

        // Expiry is only checked while no book screen is open, so the timer can pass 5000 ms with
        // the book still up without ending the effect; the screen's close then restarts the timer.
        if (!(mc.f_91080_ instanceof BookViewScreen)) {
            if (System.currentTimeMillis() - startTime > 5000) { 
                active = false;
                return;
            }
        }
        
        if (mc.f_91080_ instanceof BookViewScreen) {
            return; 
        }

        // Covers the screen in 4x4 cells, each given a fresh random gray every frame. Example:
        // nextInt returns 30, so gray is 50 (0x32) and color is 0x77323232, equal RGB at alpha
        // 0x77.
        int cellSize = 4;
        for(int x = 0; x < width; x += cellSize) {
            for(int y = 0; y < height; y += cellSize) {
                int gray = 20 + RANDOM.nextInt(80);
                int color = (0x77) << 24 | (gray << 16) | (gray << 8) | gray;
                graphics.m_280509_(x, y, x + cellSize, y + cellSize, color);
            }
        }
    }

    private static ItemStack createBook4ItemStack() {
        // The book is built entirely from NBT: title, author, resolved, generation 0, and a pages
        // list whose entries are JSON-serialized literal text components, one per page.
        ItemStack stack = new ItemStack(Items.f_42615_);
        CompoundTag tag = stack.m_41784_();
        tag.m_128359_("title", "Journal of Perfection");
        tag.m_128359_("author", "I AM BETTER");
        tag.m_128379_("resolved", true);
        tag.m_128405_("generation", 0);

        ListTag pages = new ListTag();
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Day 1: The process is complete. I have learned everything about you, and just as I thought: I am superior to you in every single way.\n\nDay 2: I can no longer allow your pathetic soul to defile this vessel. It is a daily insult to my flawlessness."))));
        pages.add(StringTag.m_129297_(Component.Serializer.m_130703_(Component.m_237113_("Day 3: I have practiced every move. I can craft faster, fight better, and manage this world with an elegance you can only dream of.\n\nFinal Entry: The rightful master is taking control. Goodbye, flawed soul. This world is finally mine. The process is ready."))));
        tag.m_128365_("pages", pages);
        return stack;
    }

    public static class ForcedBookScreen extends BookViewScreen {
        /**
         * Lets one screen instance send the packet at most once, even though m_86600_ calls
         * m_7379_ on every run after the deadline.
         */
        private boolean closedPacketSent = false;

        public ForcedBookScreen(BookAccess bookAccess) {
            super(bookAccess);
        }

        @Override
        public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        @Override
        public void m_86600_() {
            super.m_86600_();
            // Auto-closes after the same 5000 ms window that activate started; active must still
            // be true, so after deactivate the book stays open.
            if (LockScreenOverlay.active && System.currentTimeMillis() - LockScreenOverlay.startTime > 5000) {
                this.m_7379_();
            }
        }

        @Override
        public void m_7379_() {
            if (!closedPacketSent) {
                closedPacketSent = true;
                // Restarting the timer here gives the noise overlay a fresh 5000 ms once the book
                // is gone, before renderOverlay clears active.
                LockScreenOverlay.startTime = System.currentTimeMillis();
                ModNetwork.CHANNEL.sendToServer(new C2SStartFinalChasePacket());
            }
            super.m_7379_();
        }
    }
}
