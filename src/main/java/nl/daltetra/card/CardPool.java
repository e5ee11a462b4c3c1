/*
 * Holds the active pool entries and per-rarity weights, and draws a card in two stages. The first
 * stage picks a rarity, weighted among rarities that have both a positive weight and at least one
 * entry. The second stage picks an entry within that rarity, weighted by entry weight. The random
 * source is a function from an exclusive bound to an int, expected to return a value in [0,
 * bound). A pool comes either from defaults or from config lines, and falls back to defaults when
 * no config line parses.
 */
package nl.daltetra.card;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntUnaryOperator;

public final class CardPool {
    private final List<CardPoolEntry> entries;
    private final Map<CardRarity, Integer> rarityWeights;

    public CardPool(List<CardPoolEntry> entries, Map<CardRarity, Integer> rarityWeights) {
        // An empty pool would leave no rarity with cards to roll, so construction rejects it up
        // front.
        if (entries.isEmpty()) {
            throw new IllegalArgumentException("The Daltetra card pool cannot be empty");
        }
        this.entries = List.copyOf(entries);
        // The EnumMap copy is detached from the caller's map, and rarities missing from it count
        // as weight 0. An empty argument that is not itself an EnumMap makes this constructor
        // throw.
        this.rarityWeights = new EnumMap<>(rarityWeights);
    }

    public static CardPool defaults() {
        List<CardPoolEntry> entries = Arrays.stream(CardDefinition.values())
                .map(CardDefinition::defaultPoolEntry)
                .toList();
        return new CardPool(entries, CardRarity.defaultWeights());
    }

    public static CardPool fromConfig(List<? extends String> configuredEntries, Map<CardRarity, Integer> rarityWeights) {
        List<CardPoolEntry> entries = configuredEntries.stream()
                .map(CardPoolEntry::parse)
                .flatMap(Optional::stream)
                .toList();
        // If no line parses, both the default entries and the default weights are used, and the
        // passed weights are ignored.
        return entries.isEmpty() ? defaults() : new CardPool(entries, rarityWeights);
    }

    public CardPoolEntry random(IntUnaryOperator nextInt) {
        CardRarity rarity = randomRarity(nextInt);
        List<CardPoolEntry> candidates = entries.stream()
                .filter(entry -> entry.rarity() == rarity)
                .toList();
        // randomRarity only returns rarities with entries, so candidates is non-empty here and its
        // total weight is at least 1.
        return weightedRandom(candidates, nextInt);
    }

    /**
     * Returns the first entry for the card, so later duplicates in the list are never returned
     * here; a card absent from the pool gets its weight-1 default entry.
     */
    public CardPoolEntry entryFor(CardDefinition card) {
        return entries.stream()
                .filter(entry -> entry.card() == card)
                .findFirst()
                .orElseGet(card::defaultPoolEntry);
    }

    public List<CardPoolEntry> entries() {
        return entries;
    }

    private CardRarity randomRarity(IntUnaryOperator nextInt) {
        // Only rarities that have cards in the pool and a positive weight take part in the roll.
        List<CardRarity> availableRarities = new ArrayList<>();
        int totalWeight = 0;
        for (CardRarity rarity : CardRarity.values()) {
            int rarityWeight = rarityWeights.getOrDefault(rarity, 0);
            boolean hasCards = entries.stream().anyMatch(entry -> entry.rarity() == rarity);
            if (hasCards && rarityWeight > 0) {
                availableRarities.add(rarity);
                totalWeight += rarityWeight;
            }
        }
        if (totalWeight == 0) {
            throw new IllegalStateException("No Daltetra rarity has a positive weight");
        }
        // With default weights and every rarity present, the total is 1000. A roll of 12 minus
        // LEGENDARY's 5 leaves 7, then minus STAFF's 10 leaves -3, so STAFF is chosen.
        int roll = nextInt.applyAsInt(totalWeight);
        for (CardRarity rarity : availableRarities) {
            roll -= rarityWeights.get(rarity);
            if (roll < 0) {
                return rarity;
            }
        }
        // Reached only if nextInt returns a value outside [0, totalWeight).
        throw new IllegalStateException("No Daltetra rarity selected");
    }

    private static CardPoolEntry weightedRandom(List<CardPoolEntry> entries, IntUnaryOperator nextInt) {
        int totalWeight = entries.stream().mapToInt(CardPoolEntry::weight).sum();
        // Example: with four entries of weight 1 the total is 4; a roll of 2 goes to 1, then 0,
        // then -1, so the third entry is chosen.
        int roll = nextInt.applyAsInt(totalWeight);
        for (CardPoolEntry entry : entries) {
            roll -= entry.weight();
            if (roll < 0) {
                return entry;
            }
        }
        throw new IllegalStateException("No Daltetra card selected");
    }
}
