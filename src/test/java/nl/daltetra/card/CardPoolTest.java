/*
 * Checks how a card pool reads its lines and draws. Lines parse back into entries. A draw picks a
 * rarity by weight among rarities that have cards, and then a card by card weight. Config without
 * good lines falls back to the defaults.
 */
package nl.daltetra.card;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.junit.jupiter.api.Test;

class CardPoolTest {
    private static final CardPoolEntry ZOMBIE = new CardPoolEntry(CardDefinition.ZOMBIE, "Zed", CardRarity.CAVE, 1);
    private static final CardPoolEntry WITCH = new CardPoolEntry(CardDefinition.WITCH, "Witch", CardRarity.CAVE, 3);

    @Test
    void parseReadsWhatSerializeWritesAndRefusesBadLines() {
        assertEquals(Optional.of(WITCH), CardPoolEntry.parse(WITCH.serialize()));
        // Spaces around fields are trimmed, and the rarity is matched regardless of case.
        assertEquals(Optional.of(ZOMBIE), CardPoolEntry.parse(" zombie | Zed | cave | 1 "));
        // Each line breaks one rule: three or five fields, an id that differs from a good line
        // only in being creeper, a blank name, an unknown rarity, or a weight that is not a number
        // or is zero.
        for (String line : List.of("zombie|Zed|CAVE", "zombie|Zed|CAVE|1|2", "creeper|Creeper|CAVE|1", "zombie| |CAVE|1",
                "zombie|Zed|COMMON|1", "zombie|Zed|CAVE|many", "zombie|Zed|CAVE|0")) {
            assertEquals(Optional.empty(), CardPoolEntry.parse(line), line);
        }
    }

    @Test
    void rarityRollSkipsRaritiesWithoutCardsOrWeightThenCardWeightsDecide() {
        CardPool pool = new CardPool(List.of(ZOMBIE, WITCH,
                        new CardPoolEntry(CardDefinition.HEROBRINE, "Herobrine", CardRarity.LEGENDARY, 1)),
                Map.of(CardRarity.LEGENDARY, 0, CardRarity.STAFF, 100, CardRarity.CAVE, 7));
        List<Integer> bounds = new ArrayList<>();
        assertEquals(WITCH, pool.random(bound -> {
            bounds.add(bound);
            return bound - 1;
        }));
        // STAFF has no cards and LEGENDARY has weight 0, so the rarity bound is CAVE's 7; the card
        // bound is 1 + 3 = 4. Returning bound - 1 takes the last, Witch, and 0 takes the first,
        // Zombie.
        assertEquals(List.of(7, 4), bounds);
        assertEquals(ZOMBIE, pool.random(bound -> 0));
    }

    @Test
    void rollWithoutPositiveWeightFails() {
        // CAVE has weight 0 and STAFF has no cards, so no rarity can be rolled.
        CardPool pool = new CardPool(List.of(ZOMBIE), Map.of(CardRarity.CAVE, 0, CardRarity.STAFF, 5));
        assertThrows(IllegalStateException.class, () -> pool.random(bound -> 0));
    }

    @Test
    void configWithoutGoodLinesFallsBackToDefaultsAndUnlistedCardsKeepTheirDefaults() {
        assertEquals(CardPool.defaults().entries(), CardPool.fromConfig(List.of(), Map.of()).entries());
        assertEquals(CardPool.defaults().entries(), CardPool.fromConfig(List.of("nonsense"), Map.of()).entries());
        CardPool pool = CardPool.fromConfig(List.of(ZOMBIE.serialize(), "nonsense"), CardRarity.defaultWeights());
        // One good line replaces the whole pool, yet entryFor still gives an unlisted card its
        // default entry.
        assertEquals(List.of(ZOMBIE), pool.entries());
        assertEquals(CardDefinition.HEROBRINE.defaultPoolEntry(), pool.entryFor(CardDefinition.HEROBRINE));
        assertEquals(ZOMBIE, pool.entryFor(CardDefinition.ZOMBIE));
    }
}
