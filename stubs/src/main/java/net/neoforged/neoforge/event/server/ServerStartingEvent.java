// Stand-in for NeoForge's ServerStartingEvent: posted on the game bus as the server starts.
package net.neoforged.neoforge.event.server;

import net.neoforged.bus.api.Event;

public final class ServerStartingEvent extends Event {
}
