/*
 * Declares the booster opening and card reveal sound events in a deferred register under the
 * "daltetra" namespace. Their ids are also exposed as public constants.
 */
package nl.daltetra.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModSounds {
    private static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister
            .create(Registries.SOUND_EVENT, "daltetra");
    /**
     * The registry names match these ids' paths, so the public constants and the holders both
     * point to the same sound.
     */
    public static final ResourceLocation BOOSTER_OPEN_ID = ResourceLocation.fromNamespaceAndPath("daltetra",
            "booster_open");
    public static final ResourceLocation CARD_REVEAL_ID = ResourceLocation.fromNamespaceAndPath("daltetra",
            "card_reveal");

    /**
     * A variable-range event has a hearing distance that scales with playback volume instead of a
     * fixed range.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> BOOSTER_OPEN = SOUND_EVENTS.register(
            "booster_open",
            () -> SoundEvent.createVariableRangeEvent(BOOSTER_OPEN_ID));
    public static final DeferredHolder<SoundEvent, SoundEvent> CARD_REVEAL = SOUND_EVENTS.register(
            "card_reveal",
            () -> SoundEvent.createVariableRangeEvent(CARD_REVEAL_ID));

    private ModSounds() {
    }

    /**
     * Must be called with the mod event bus, or both holders stay unbound.
     */
    public static void register(IEventBus modEventBus) {
        SOUND_EVENTS.register(modEventBus);
    }
}
