// Stand-in for NeoForge's NeoForge class: the game's event bus, made by the game's start.
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.IEventBus;

public final class NeoForge {
    public static IEventBus EVENT_BUS;

    private NeoForge() {
    }
}
