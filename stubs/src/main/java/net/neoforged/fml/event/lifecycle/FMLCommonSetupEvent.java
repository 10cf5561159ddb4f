// Stand-in for FML's FMLCommonSetupEvent: work enqueued on it runs after the event, when the host says.
package net.neoforged.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.Event;

public final class FMLCommonSetupEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();

    public synchronized void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    public synchronized void runEnqueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
