/*
 * Builds four item stacks, each a one-page book with a fixed title, author and body text, for
 * other code to hand out. Every public factory passes its three strings to createWrittenBook. That
 * method writes the title, author, resolved flag, generation and a one-entry pages list onto the
 * stack's tag. Each call returns a new stack, so every caller gets its own copy.
 */
package com.renrevik.book;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Creates the four horror books:
 *   Book1 (Flawed)
 *   Book2 (My Home)
 *   Book3 (MASTER)
 *   Book4 (Journal of Perfection)
 */
public class ModBooks
{
    // -----------------------------------------------------------------------
    // Book 1 — Flawed
    // -----------------------------------------------------------------------
    public static ItemStack createBook1()
    {
        // The author argument here is three dots, so this book shows that in place of a signer's
        // name.
        return createWrittenBook(
            "Flawed",
            "...",
            "I have been watching you for days, and I am utterly disappointed. " +
            "How can you hold such magnificent potential, this perfect body, and use it so clumsily? " +
            "Your block placements are ordinary, your movements are sluggish. " +
            "If I were inside that shell, this world would already be at my feet. What a waste... " +
            "You do not deserve the flesh you call yours. " +
            "Do not worry. It will soon be guided by someone who actually knows how to use it."
        );
    }

    // -----------------------------------------------------------------------
    // Book 2 — My Home
    // -----------------------------------------------------------------------
    public static ItemStack createBook2()
    {
        return createWrittenBook(
            "My Home",
            "The Real You",
            "I visited your house while you were away. Your architecture is mediocre, " +
            "but your chest organization is an absolute failure. Even in storage, you show " +
            "how much of an amateur you are. " +
            "I took a few of your diamonds, used your furnace. " +
            "Everything looks so much more regal in my hands. " +
            "This house, this world... they are far too luxurious for someone like you. " +
            "The time approaches for the rightful owner, the better version of you, to take the crown."
        );
    }

    // -----------------------------------------------------------------------
    // Book 3 — MASTER
    // -----------------------------------------------------------------------
    public static ItemStack createBook3()
    {
        // The § sequences around MASTER are legacy chat formatting codes: the first renders the
        // word scrambled and the §r after it resets the style.
        return createWrittenBook(
            "§kMASTER§r",
            "Flawless",
            "Do you still think I am mimicking you? What a pathetic delusion. " +
            "I am not copying you; I am perfecting you. " +
            "When you swing your pickaxe, you grow tired. When I swing it, the earth bends. " +
            "When you run, you fear. When I walk, the monsters run away. " +
            "The silhouette you see when you look in the mirror no longer belongs to you. That is my noble posture. " +
            "You are merely a puppet keeping that body warm until I step onto the stage."
        );
    }

    // -----------------------------------------------------------------------
    // Book 4 — Journal of Perfection
    // -----------------------------------------------------------------------
    public static ItemStack createBook4()
    {
        // The \n\n sequences stay inside the single page's text, so the day entries are separated
        // by blank lines rather than by new pages.
        return createWrittenBook(
            "Journal of Perfection",
            "I AM BETTER",
            "Day 1: The process is complete. I have learned everything about you, " +
            "and just as I thought: I am superior to you in every single way.\n\n" +
            "Day 2: I can no longer allow your pathetic soul to defile this vessel. " +
            "It is a daily insult to my flawlessness.\n\n" +
            "Day 3: I have practiced every move. I can craft faster, fight better, " +
            "and manage this world with an elegance you can only dream of.\n\n" +
            "Final Entry: The rightful master is taking control. Goodbye, flawed soul. " +
            "This world is finally mine. The process is ready."
        );
    }

    // -----------------------------------------------------------------------
    // 底层书籍构建逻辑
    // -----------------------------------------------------------------------
    private static ItemStack createWrittenBook(String title, String author, String content)
    {
        ItemStack book = new ItemStack(Items.f_42615_);
        CompoundTag tag = book.m_41784_();

        tag.m_128359_("title", title);
        tag.m_128359_("author", author);
        // resolved is set to true and generation to 0, the vanilla written-book tags for page text
        // that is already processed and a book that is an original rather than a copy.
        tag.m_128379_("resolved", true);
        tag.m_128405_("generation", 0);

        ListTag pages = new ListTag();
        // 使用 Component 序列化来处理页面内容
        String pageJson = Component.Serializer.m_130703_(Component.m_237113_(content));
        pages.add(StringTag.m_129297_(pageJson));
        
        // The list holds exactly one page, and nothing here splits the body, so a body longer than
        // one page fits is stored whole on that page.
        tag.m_128365_("pages", pages);
        return book;
    }
}
