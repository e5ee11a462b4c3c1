/*
 * Declares all mod items and the creative tab through deferred registers under the "daltetra"
 * namespace. Field initialisers queue the entries in order: one card item per CardDefinition, four
 * booster packs that each pass their own texture id, a binder and a logo item. The tab lists these
 * items lazily through their holders. Nothing is actually registered until register hands both
 * deferred registers to the mod event bus.
 */
package nl.daltetra.registry;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.item.BoosterPackItem;
import nl.daltetra.item.CardBinderItem;
import nl.daltetra.item.CardItem;

public final class ModItems {
    /**
     * Deferred registers only queue entries, and the game creates the real items when the registry
     * event fires after register has run.
     */
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("daltetra");
    private static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister
            .create(Registries.CREATIVE_MODE_TAB, "daltetra");

    /**
     * Initialised before the fields below, so the card items are queued ahead of the booster
     * packs.
     */
    private static final Map<CardDefinition, DeferredItem<CardItem>> CARDS = registerCards();
    public static final DeferredItem<BoosterPackItem> BOOSTER_PACK = ITEMS.registerItem(
            "booster_pack",
            properties -> new BoosterPackItem(properties, "booster_pack"),
            new Item.Properties().stacksTo(16));
    public static final DeferredItem<BoosterPackItem> BOOSTER_PACK_BLUE_AXOLOTL = ITEMS.registerItem(
            "booster_pack_blue_axolotl",
            properties -> new BoosterPackItem(properties, "booster_pack_blue_axolotl"),
            new Item.Properties().stacksTo(16));
    /**
     * Registered as "booster_pack_member", and that same string is passed on as the pack's texture
     * id.
     */
    public static final DeferredItem<BoosterPackItem> BOOSTER_PACK_JESSII = ITEMS.registerItem(
            "booster_pack_member",
            properties -> new BoosterPackItem(properties, "booster_pack_member"),
            new Item.Properties().stacksTo(16));
    public static final DeferredItem<BoosterPackItem> BOOSTER_PACK_PINK_SHEEP = ITEMS.registerItem(
            "booster_pack_pink_sheep",
            properties -> new BoosterPackItem(properties, "booster_pack_pink_sheep"),
            new Item.Properties().stacksTo(16));
    public static final DeferredItem<CardBinderItem> CARD_BINDER = ITEMS.registerItem(
            "card_binder",
            CardBinderItem::new,
            new Item.Properties().stacksTo(1));
    public static final DeferredItem<Item> DALTETRA_LOGO = ITEMS.registerItem(
            "daltetra_logo",
            Item::new,
            new Item.Properties().stacksTo(1));

    /**
     * Both the icon and the item list are built from suppliers that run when the tab is shown, by
     * which time every deferred item is bound.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> DALTETRA_TAB = CREATIVE_TABS.register(
            "daltetra",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.daltetra"))
                    .icon(() -> DALTETRA_LOGO.get().getDefaultInstance())
                    .displayItems((parameters, output) -> {
                        // Booster packs come first in the tab, then the binder, then one card per
                        // CardDefinition in enum order. The logo item is only used as the icon.
                        output.accept(BOOSTER_PACK.get());
                        output.accept(BOOSTER_PACK_BLUE_AXOLOTL.get());
                        output.accept(BOOSTER_PACK_JESSII.get());
                        output.accept(BOOSTER_PACK_PINK_SHEEP.get());
                        output.accept(CARD_BINDER.get());
                        for (CardDefinition card : CardDefinition.values()) {
                            // The lookup cannot return null here, because registerCards queued an
                            // entry for every constant.
                            output.accept(card(card).get());
                        }
                    })
                    .build());

    private static Map<CardDefinition, DeferredItem<CardItem>> registerCards() {
        Map<CardDefinition, DeferredItem<CardItem>> cards = new EnumMap<>(CardDefinition.class);
        for (CardDefinition card : CardDefinition.values()) {
            // The registry name adds a prefix to the card id, so a card whose id is "x" is
            // registered as "card_x". Each factory keeps its own CardDefinition.
            cards.put(card, ITEMS.registerItem(
                    "card_" + card.id(),
                    properties -> new CardItem(card, properties),
                    new Item.Properties().stacksTo(1)));
        }
        // Map.copyOf returns an unmodifiable map, which gives up EnumMap ordering, although
        // lookups by constant still work.
        return Map.copyOf(cards);
    }

    private ModItems() {
    }

    /**
     * Must receive the mod event bus early enough for the registry events. Without this call,
     * every DeferredItem and the tab would stay unbound and get() would fail.
     */
    public static void register(IEventBus modEventBus) {
        ITEMS.register(modEventBus);
        CREATIVE_TABS.register(modEventBus);
    }

    public static DeferredItem<CardItem> card(CardDefinition card) {
        return CARDS.get(card);
    }
}
