// The game's part for trying the mod (not part of the mod jar): it loads the mod through the stand-in
// loader as Forge would, joins one player to a flat world and runs server and client ticks until the
// mod's three-day sequence ends in the client crash, printing what the player sees.
import com.renrevik.event.ClientEventHandler;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.BookViewScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraftforge.fml.ModLoader;

public class PlayThrough {
    public static void main(String[] args) throws InterruptedException {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer(64);
        ServerLevel level = server.overworld();
        Minecraft mc = Minecraft.m_91087_();

        // Home: where Steve first logs in, with a stocked chest beside him.
        ServerPlayer steve = server.joinPlayer("Steve", false, 0.5, 64, 0.5);
        BlockPos chestPos = new BlockPos(2, 64, 0);
        level.m_7731_(chestPos, Blocks.f_50087_.m_49966_(), 3);
        ((ChestBlockEntity) level.m_7702_(chestPos)).m_6836_(0, new ItemStack(Items.DIAMOND, 5));

        int phase = 0;
        Screen screen = null;
        int sounds = 0;
        for (long tick = 0; mc.getCrashReport() == null && tick < 100_000; tick++) {
            if (tick == 25_000) {
                System.out.println("[Game] Steve travels 150 blocks away from home.");
                steve.m_6021_(150.5, 64, 0.5);
            }
            if (tick == 26_000) {
                steve.m_6021_(0.5, 64, 0.5);
                System.out.println("[Game] Back home, Steve finds the diamonds in chest slot " + java.util.stream.IntStream.range(0, 27)
                        .filter(i -> !((ChestBlockEntity) level.m_7702_(chestPos)).getItem(i).m_41619_()).boxed().toList()
                        + "; on the floor: " + level.getEntities().stream().filter(e -> e instanceof ItemEntity)
                        .map(e -> ((ItemEntity) e).getItem().m_41783_().m_128461_("title")).toList());
            }
            if (tick == 50_000) {
                System.out.println("[Game] Steve digs a block and places a cobblestone.");
                steve.breakBlock(new BlockPos(2, 63, 2));
                steve.placeBlock(new BlockPos(1, 64, 3), Blocks.f_50652_.m_49966_());
            }
            server.tickServer();
            mc.tick();
            mc.renderGui();

            if (ClientEventHandler.getClientPhase() != phase) {
                phase = ClientEventHandler.getClientPhase();
                System.out.println("[Client] day " + level.m_8044_() / 24000 + ", phase " + phase);
            }
            if (mc.f_91080_ != screen) {
                screen = mc.f_91080_;
                System.out.println(screen instanceof BookViewScreen book
                        ? "[Screen] a book opens: " + book.getPageCount() + " pages, \"" + book.getPageText(0).substring(0, 30) + "...\""
                        : "[Screen] closed");
            }
            if (mc.m_91106_().played().size() > sounds) {
                System.out.println("[Sound] " + mc.m_91106_().played().get(sounds++));
            }
            // The lock screen and the final chase run on real-time timers.
            if (level.m_8044_() >= 72_000) Thread.sleep(50);
        }
        System.out.println(mc.getCrashReport() == null ? "[Game] no crash" : "[Game] the client crashed: " + mc.getCrashReport().getTitle());
    }
}
