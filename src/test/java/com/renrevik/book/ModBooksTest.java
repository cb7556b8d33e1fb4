/*
 * Builds the four mod books and checks each one's NBT. The item must be a written book, with the
 * title and author taken from want at indices 2i and 2i+1. The resolved flag must be set and
 * generation present and zero, with exactly one page that parses as a text component with visible
 * text.
 */
package com.renrevik.book;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class ModBooksTest {
    // Job 23: Books 1-4 are original, resolved written books with one page of text-component JSON.
    @Test
    void writtenBooks() {
        ItemStack[] books = {ModBooks.createBook1(), ModBooks.createBook2(), ModBooks.createBook3(), ModBooks.createBook4()};
        String[] want = {"Flawed", "...", "My Home", "The Real You", "§kMASTER§r", "Flawless", "Journal of Perfection", "I AM BETTER"};
        for (int i = 0; i < 4; i++) {
            CompoundTag t = books[i].m_41783_();
            assertTrue(books[i].m_150930_(Items.f_42615_));
            assertEquals(want[2 * i], t.m_128461_("title"));
            assertEquals(want[2 * i + 1], t.m_128461_("author"));
            assertTrue(t.m_128471_("resolved"));
            assertTrue(t.m_128441_("generation"));
            assertEquals(0, t.m_128451_("generation"));
            // Tag type 8 is the NBT string type, so pages must be stored as string tags of JSON; a
            // list of any other type reads back empty and fails the size check.
            ListTag pages = t.m_128437_("pages", 8);
            assertEquals(1, pages.size());
            assertFalse(Component.Serializer.fromJson(pages.m_128778_(0)).getString().isBlank());
        }
    }
}
