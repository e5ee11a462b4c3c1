// Stand-in for NeoForge's RegisterPayloadHandlersEvent: posted on the mod bus so mods register their payloads.
package net.neoforged.neoforge.network.event;

import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class RegisterPayloadHandlersEvent extends Event {
    // The version is only compared between a client and a server, which are one process here.
    public PayloadRegistrar registrar(String version) {
        return new PayloadRegistrar();
    }
}
