// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayer extends Player {
    public final List<String> chat = new ArrayList<>();
    public final MinecraftServer f_8924_;
    public final boolean slimSkin;
    public ServerGamePacketListenerImpl f_8906_;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, boolean slimSkin) {
        super(level, name);
        this.f_8924_ = server;
        this.slimSkin = slimSkin;
    }

    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    @Override
    public void m_213846_(Component message) {
        // Kept as text and printed, not sent as a packet.
        chat.add(message.getString());
        System.out.println("[Chat] " + message.getString());
    }

    // What the game does for a player's clicks: its Forge events, then the block change.

    public void breakBlock(BlockPos pos) {
        BlockState state = m_9236_().m_8055_(pos);
        if (state.m_60795_()) return;
        MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(m_9236_(), pos, state, this));
        // Breaks even if the event was canceled; Forge then keeps the block.
        m_9236_().m_46953_(pos, true, this);
    }

    public void placeBlock(BlockPos pos, BlockState state) {
        m_9236_().m_7731_(pos, state, 3);
        // A canceled place event leaves the block here; Forge restores the old state.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(m_9236_(), pos, state, this));
    }

    public void useItemOn(BlockPos pos) {
        Vec3 hit = new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5);
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, InteractionHand.MAIN_HAND, pos, new BlockHitResult(hit, pos, false)));
    }

    public void useItem() {
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(this, InteractionHand.MAIN_HAND));
    }
}
