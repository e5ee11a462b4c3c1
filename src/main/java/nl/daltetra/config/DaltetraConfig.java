/*
 * Builds the mod's NeoForge config spec: a cards-per-pack count, one draw weight per card rarity,
 * and a list of card pool lines, with static readers for each. Every value is registered on the
 * one shared BUILDER by static field initializers, so declaration order sets the order of entries
 * in the file, and SPEC must stay the last field built. cardPool() passes the current list and the
 * current rarity weights to CardPool.fromConfig on each call, and card() goes through it, so every
 * lookup follows the config as it stands at that moment.
 */
package nl.daltetra.config;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.neoforged.neoforge.common.ModConfigSpec;

import nl.daltetra.card.CardDefinition;
import nl.daltetra.card.CardPool;
import nl.daltetra.card.CardPoolEntry;
import nl.daltetra.card.CardRarity;

public final class DaltetraConfig {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.IntValue CARDS_PER_PACK = BUILDER
        .comment("Number of cards received when a booster pack is opened.")
        .defineInRange("cardsPerPack", 1, 1, 64);

    /**
     * Runs during static initialization between cardsPerPack and cardPool, so the rarity weight
     * entries sit between those two in the spec.
     */
    private static final Map<CardRarity, ModConfigSpec.IntValue> RARITY_WEIGHTS = rarityWeightValues();

    /**
     * The default list holds one serialized line per CardDefinition, built from that definition's
     * own default pool entry.
     */
    private static final List<String> DEFAULT_POOL = Arrays.stream(CardDefinition.values())
        .map(CardDefinition::defaultPoolEntry)
        .map(CardPoolEntry::serialize)
        .toList();

    /**
     * The list may be emptied, and each element must pass validPoolEntry for the list to be
     * accepted.
     */
    private static final ModConfigSpec.ConfigValue<List<? extends String>> CARD_POOL = BUILDER
        .comment(
            "Cards available in booster packs.",
            "Format: id|display name|rarity|weight",
            "Valid rarities: " + validRarities(),
            "Weight controls the relative chance within a rarity. Remove a line to disable that card."
        )
        .defineListAllowEmpty("cardPool", DEFAULT_POOL, () -> "", DaltetraConfig::validPoolEntry);

    /**
     * Built after every define call above; any value defined after this line would not be part of
     * SPEC.
     */
    public static final ModConfigSpec SPEC = BUILDER.build();

    private DaltetraConfig() {
    }

    public static int cardsPerPack() {
        return CARDS_PER_PACK.getAsInt();
    }

    public static CardPool cardPool() {
        return CardPool.fromConfig(CARD_POOL.get(), rarityWeights());
    }

    public static CardPoolEntry card(CardDefinition card) {
        return cardPool().entryFor(card);
    }

    /**
     * The key is the lowercased rarity name plus "Weight", so LEGENDARY becomes "legendaryWeight",
     * with the enum's own weight as default and a range of 0 to 10000.
     */
    private static ModConfigSpec.IntValue rarityWeight(CardRarity rarity) {
        return BUILDER
            .comment("Relative chance to draw the " + rarity.name() + " category. Defaults use tenths of a percent.")
            .defineInRange(rarity.name().toLowerCase() + "Weight", rarity.weight(), 0, 10_000);
    }

    private static Map<CardRarity, ModConfigSpec.IntValue> rarityWeightValues() {
        Map<CardRarity, ModConfigSpec.IntValue> weights = new EnumMap<>(CardRarity.class);
        for (CardRarity rarity : CardRarity.values()) {
            weights.put(rarity, rarityWeight(rarity));
        }
        // Map.copyOf returns an unmodifiable map, so the set of registered weight values cannot
        // change after initialization.
        return Map.copyOf(weights);
    }

    /**
     * Reads each config value as it stands now into a new EnumMap, so a changed weight takes
     * effect on the next pool built.
     */
    private static Map<CardRarity, Integer> rarityWeights() {
        Map<CardRarity, Integer> weights = new EnumMap<>(CardRarity.class);
        for (CardRarity rarity : CardRarity.values()) {
            weights.put(rarity, RARITY_WEIGHTS.get(rarity).getAsInt());
        }
        return weights;
    }

    private static String validRarities() {
        return Arrays.stream(CardRarity.values())
            .map(Enum::name)
            .collect(Collectors.joining(", "));
    }

    /**
     * Accepts only String elements that CardPoolEntry.parse can turn into an entry; anything else
     * fails validation.
     */
    private static boolean validPoolEntry(Object value) {
        return value instanceof String string && CardPoolEntry.parse(string).isPresent();
    }
}
