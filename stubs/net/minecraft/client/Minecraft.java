// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraft.client;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.CrashReport;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

/** The integrated client: one local player, a screen, sounds, overlays and entity renderers. */
public class Minecraft {
    public static final int GUI_WIDTH = 320, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    public final Map<EntityType<?>, EntityRendererProvider<?>> rendererProviders = new HashMap<>();
    public final Map<ResourceLocation, IGuiOverlay> overlays = new LinkedHashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final SoundManager soundManager = new SoundManager();
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private MinecraftServer server;
    private CrashReport delayedCrash, crashReport;
    private Component disconnectReason;

    public static Minecraft m_91087_() { return INSTANCE; }

    public SoundManager m_91106_() { return soundManager; }
    public MinecraftServer getSingleplayerServer() { return server; }
    public CrashReport getCrashReport() { return crashReport; }
    public Component getDisconnectReason() { return disconnectReason; }

    public void m_91152_(Screen screen) {
        // Unlike Minecraft with Forge, a cancel or replacement set through the Opening event is
        // ignored, and the old screen gets no removal call.
        if (screen != null) MinecraftForge.EVENT_BUS.post(new ScreenEvent.Opening(f_91080_, screen));
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }

    public void m_231412_(CrashReport report) { delayedCrash = report; }

    /** Runs the task on the client thread, at the start of the next tick. */
    public void execute(Runnable task) { tasks.add(task); }

    public void tick() {
        if (crashReport != null) return;
        // A delayed crash becomes the report and stops all later ticks; Minecraft instead shuts
        // the game down.
        if (delayedCrash != null) {
            crashReport = delayedCrash;
            System.out.println(crashReport.getFriendlyReport());
            return;
        }
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** Draws the registered overlays, in order, into a fresh GuiGraphics. */
    public GuiGraphics renderGui() {
        GuiGraphics graphics = new GuiGraphics();
        ForgeGui gui = new ForgeGui(this);
        // Each overlay gets partial tick 0 and a fixed 320 by 240 screen, unlike Minecraft's live
        // values.
        overlays.values().forEach(overlay -> overlay.render(gui, graphics, 0.0F, GUI_WIDTH, GUI_HEIGHT));
        return graphics;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getEntityRenderer(T entity) {
        return (EntityRenderer<T>) renderers.computeIfAbsent(entity.getType(),
                type -> rendererProviders.get(type).create(new EntityRendererProvider.Context()));
    }

    public void joinWorld(ServerPlayer player) {
        if (f_91073_ == null || server != player.f_8924_) f_91073_ = new ClientLevel();
        server = player.f_8924_;
        LocalPlayer local = new LocalPlayer(f_91073_, player.m_7755_().getString(), player.slimSkin);
        local.setUUID(player.m_20148_());
        local.setPos(player.m_20185_(), player.m_20186_(), player.m_20189_());
        f_91073_.addPlayer(local);
        f_91074_ = local;
        disconnectReason = null;
    }

    /** The player leaves the world. */
    public void logout() {
        if (f_91074_ != null && server.overworld().m_8791_(f_91074_.m_20148_()) instanceof ServerPlayer player) {
            player.f_8906_.onDisconnect();
        }
        clearLevel();
    }

    public void onDisconnected(ServerPlayer player, Component reason) {
        if (f_91074_ == null || !f_91074_.m_20148_().equals(player.m_20148_())) return;
        disconnectReason = reason;
        clearLevel();
    }

    private void clearLevel() {
        if (f_91074_ != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut(f_91074_));
        f_91074_ = null;
        f_91073_ = null;
        f_91080_ = null;
    }
}
