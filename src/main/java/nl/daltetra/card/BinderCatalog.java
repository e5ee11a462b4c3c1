/*
 * Defines the fixed binder layout as an ordered list of named categories. Each category holds
 * slots, and each slot points at one card definition and carries that card's default name. The
 * list is built once, when the class loads, through the private category and slot helpers, and is
 * exposed as an immutable constant. totalSlots sums slot counts across categories. Slot.card is
 * Optional, but every slot built here holds a card.
 */
package nl.daltetra.card;

import java.util.List;
import java.util.Optional;

public final class BinderCatalog {
    /**
     * Category order, and slot order within each category, follow list order. There are 11
     * categories: Staff has 5 slots and the rest have 4, giving 45 slots, one per card constant.
     */
    public static final List<Category> CATEGORIES = List.of(
            category("Legendary",
                    slot(CardDefinition.HEROBRINE),
                    slot(CardDefinition.PINK_SHEEP),
                    slot(CardDefinition.BLUE_AXOLOTL),
                    slot(CardDefinition.JESSIINOVA)),
            category("Staff",
                    slot(CardDefinition.MAXDEPOESGAMES),
                    slot(CardDefinition.TWO_VS),
                    slot(CardDefinition.FIREFOXMIMI),
                    slot(CardDefinition.CASPERTSPOOKJE),
                    slot(CardDefinition.K1MQ)),
            category("Bosses",
                    slot(CardDefinition.ENDER_DRAGON),
                    slot(CardDefinition.WITHER),
                    slot(CardDefinition.WARDEN),
                    slot(CardDefinition.ELDER_GUARDIAN)),
            category("Nether",
                    slot(CardDefinition.BLAZE),
                    slot(CardDefinition.GHAST),
                    slot(CardDefinition.WITHER_SKELETON),
                    slot(CardDefinition.PIGLIN)),
            category("End",
                    slot(CardDefinition.ENDERMAN),
                    slot(CardDefinition.SHULKER),
                    slot(CardDefinition.SILVERFISH),
                    slot(CardDefinition.ENDERMITE)),
            category("Woodland Mansion",
                    slot(CardDefinition.EVOKER),
                    slot(CardDefinition.VINDICATOR),
                    slot(CardDefinition.VEX),
                    slot(CardDefinition.ALLAY)),
            category("Underwater",
                    slot(CardDefinition.GUARDIAN),
                    slot(CardDefinition.DOLPHIN),
                    slot(CardDefinition.TURTLE),
                    slot(CardDefinition.NAUTILUS)),
            category("Village",
                    slot(CardDefinition.IRON_GOLEM),
                    slot(CardDefinition.WANDERING_TRADER),
                    slot(CardDefinition.CAT),
                    slot(CardDefinition.MENDING_VILLAGER)),
            category("Pets",
                    slot(CardDefinition.SNOW_FOX),
                    slot(CardDefinition.DOG),
                    slot(CardDefinition.PARROT),
                    slot(CardDefinition.SNIFFER)),
            category("Cave",
                    slot(CardDefinition.WITCH),
                    slot(CardDefinition.ZOMBIE),
                    slot(CardDefinition.SKELETON),
                    slot(CardDefinition.CAVE_SPIDER)),
            category("Random",
                    slot(CardDefinition.PHANTOM),
                    slot(CardDefinition.CHARGED_CREEPER),
                    slot(CardDefinition.CREAKING),
                    slot(CardDefinition.BREEZE)));

    private BinderCatalog() {
    }

    /**
     * Recomputed on every call; with the catalog above it returns 10 * 4 + 5 = 45.
     */
    public static int totalSlots() {
        return CATEGORIES.stream().mapToInt(category -> category.slots().size()).sum();
    }

    private static Category category(String name, Slot... slots) {
        // List.of rejects null slots and yields an unmodifiable list.
        return new Category(name, List.of(slots));
    }

    private static Slot slot(CardDefinition card) {
        // The slot name comes from the card's default name, not from any display name a configured
        // pool entry gives the same card.
        return new Slot(card.defaultName(), Optional.of(card));
    }

    public record Category(String name, List<Slot> slots) {
        public Category {
            // Replacing slots with an unmodifiable copy keeps later changes to the caller's list
            // out of the record; List.copyOf throws on a null list or null element.
            slots = List.copyOf(slots);
        }
    }

    public record Slot(String name, Optional<CardDefinition> card) {
    }
}
