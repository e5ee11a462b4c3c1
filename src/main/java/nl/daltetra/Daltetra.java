/*
 * Mod entry point: the loader constructs it with the mod event bus and container. It registers
 * items and sounds, attaches networking registration to the bus, and registers the common config
 * spec. It wires client event handlers only when running on the physical client.
 */
package nl.daltetra;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

import nl.daltetra.client.ClientEvents;
import nl.daltetra.config.DaltetraConfig;
import nl.daltetra.network.ModNetworking;
import nl.daltetra.registry.ModItems;
import nl.daltetra.registry.ModSounds;

@Mod(Daltetra.MOD_ID)
public final class Daltetra {
    public static final String MOD_ID = "daltetra";

    public Daltetra(IEventBus modEventBus, ModContainer modContainer) {
        ModItems.register(modEventBus);
        ModSounds.register(modEventBus);
        modEventBus.addListener(ModNetworking::register);
        modContainer.registerConfig(ModConfig.Type.COMMON, DaltetraConfig.SPEC);
        // The side check keeps client-only handler classes from being loaded on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientEvents.register();
        }
    }
}
