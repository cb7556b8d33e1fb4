// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.network.simple;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/** The integrated game's channel: a message is encoded with its index, decoded and handled on the other side. */
public class SimpleChannel {
    private final ResourceLocation name;
    private final List<IndexedMessageCodec.MessageHandler<?>> handlers = new ArrayList<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public ResourceLocation getName() { return name; }

    public int getMessageCount() { return handlers.size(); }

    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
            BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> networkDirection) {
        IndexedMessageCodec.MessageHandler<MSG> handler =
                new IndexedMessageCodec.MessageHandler<>(index, messageType, encoder, decoder, messageConsumer, networkDirection);
        handlers.add(handler);
        return handler;
    }

    /** Reaches the player only while the integrated client is connected as that player. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        // Forge sends over the target player's connection instead of handing the message to the
        // local client.
        ServerPlayer player = (ServerPlayer) target.getTarget();
        Minecraft mc = Minecraft.m_91087_();
        if (player.f_8906_.m_6198_() && mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_())) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT, null));
        }
    }

    public <MSG> void sendToServer(MSG message) {
        Minecraft mc = Minecraft.m_91087_();
        // The sender is looked up only among overworld players; Forge's sendToServer goes over the
        // client connection whatever dimension the player is in.
        if (mc.f_91074_ != null && mc.getSingleplayerServer().overworld().m_8791_(mc.f_91074_.m_20148_()) instanceof ServerPlayer sender) {
            deliver(message, new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER, sender));
        }
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        IndexedMessageCodec.MessageHandler<MSG> out = (IndexedMessageCodec.MessageHandler<MSG>) handlers.stream()
                .filter(h -> h.messageType == message.getClass()).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("Unregistered message " + message.getClass()));
        if (out.direction.isPresent() && out.direction.get() != context.getDirection()) {
            throw new IllegalStateException(message.getClass().getSimpleName() + " may not be sent " + context.getDirection());
        }
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.m_130130_(out.index);
        out.encoder.accept(message, buf);
        int index = buf.m_130242_();
        IndexedMessageCodec.MessageHandler<Object> in = (IndexedMessageCodec.MessageHandler<Object>) handlers.stream()
                .filter(h -> h.index == index).findFirst().orElseThrow();
        // The handler runs at once on the sending thread; Forge calls it later on the receiving
        // side's network thread.
        in.handler.accept(in.decoder.apply(buf), () -> context);
    }
}
