/*
 * Lists rarity groups, each with a default draw weight. It also says which groups announce pulls
 * and gives the translation key that names each group.
 */
package nl.daltetra.card;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

public enum CardRarity {
    LEGENDARY(5),
    STAFF(10),
    BOSSES(30),
    NETHER(60),
    END(60),
    WOODLAND_MANSION(70),
    UNDERWATER(80),
    VILLAGE(100),
    PETS(120),
    CAVE(180),
    RANDOM(285);

    private final int weight;

    CardRarity(int weight) {
        this.weight = weight;
    }

    public int weight() {
        return weight;
    }

    public boolean broadcastsPull() {
        return this == LEGENDARY || this == STAFF || this == BOSSES;
    }

    public String translationKey() {
        // For example, RANDOM yields rarity.daltetra.random.
        return "rarity.daltetra." + name().toLowerCase(Locale.ROOT);
    }

    /**
     * With the weights above the sum is 1000, so each weight reads as parts per thousand.
     */
    public static int totalDefaultWeight() {
        int total = 0;
        for (CardRarity rarity : values()) {
            total += rarity.weight;
        }
        return total;
    }

    public static Map<CardRarity, Integer> defaultWeights() {
        // Returns a fresh mutable EnumMap on each call, containing every rarity.
        Map<CardRarity, Integer> weights = new EnumMap<>(CardRarity.class);
        for (CardRarity rarity : values()) {
            weights.put(rarity, rarity.weight);
        }
        return weights;
    }
}
