// Minecraft/Forge stand-in (stubs/README.md).
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final CompletableFuture<Void> done = new CompletableFuture<>();

    public CompletableFuture<Void> enqueueWork(Runnable task) {
        work.add(task);
        return done;
    }

    /** Runs the queued work after the event, on the loading thread. */
    public void runWork() {
        work.forEach(Runnable::run);
        done.complete(null);
    }
}
