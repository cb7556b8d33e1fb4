// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class BookViewScreen extends Screen {
    private final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        super(Component.m_237113_(""));
        this.bookAccess = bookAccess;
    }

    public int getPageCount() { return bookAccess.getPageCount(); }

    public String getPageText(int page) { return bookAccess.getPage(page).getString(); }

    public interface BookAccess {
        int getPageCount();

        Component getPage(int page);
    }

    /** Reads the text-component JSON pages of a written book. */
    public static class WrittenBookAccess implements BookAccess {
        private final List<String> pages = new ArrayList<>();

        public WrittenBookAccess(ItemStack stack) {
            CompoundTag tag = stack.m_41783_();
            // Skips Minecraft's written-book tag check.
            ListTag list = tag == null ? new ListTag() : tag.m_128437_("pages", 8);
            for (int i = 0; i < list.size(); i++) pages.add(list.m_128778_(i));
        }

        @Override public int getPageCount() { return pages.size(); }

        /**
         * Minecraft falls back to raw text when a page's JSON fails; this stub does not.
         */
        @Override public Component getPage(int page) { return Component.Serializer.fromJson(pages.get(page)); }
    }
}
