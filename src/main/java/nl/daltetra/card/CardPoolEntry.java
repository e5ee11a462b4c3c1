/*
 * Describes one pool entry: a card, the name shown for it, the rarity group it is drawn in, and
 * its weight. It converts to and from a config line of id, name, rarity and weight separated by |.
 */
package nl.daltetra.card;

import java.util.Locale;
import java.util.Optional;

public record CardPoolEntry(CardDefinition card, String displayName, CardRarity rarity, int weight) {
    private static final String SEPARATOR = "|";

    public CardPoolEntry {
        if (displayName.isBlank()) {
            throw new IllegalArgumentException("A Daltetra card name cannot be blank");
        }
        if (weight < 1) {
            throw new IllegalArgumentException("A Daltetra card weight must be at least one");
        }
    }

    public String serialize() {
        return String.join(SEPARATOR,
                card.id(),
                displayName,
                rarity.name(),
                Integer.toString(weight));
    }

    public static Optional<CardPoolEntry> parse(String value) {
        // Limit -1 keeps trailing empty fields, so the part count is exact. A display name
        // containing | adds a part and the line is rejected; serialize does not escape it.
        String[] parts = value.split("\\|", -1);
        if (parts.length != 4) {
            return Optional.empty();
        }
        Optional<CardDefinition> card = CardDefinition.byId(parts[0].trim());
        String displayName = parts[1].trim();
        if (card.isEmpty() || displayName.isEmpty()) {
            return Optional.empty();
        }
        try {
            CardRarity rarity = CardRarity.valueOf(parts[2].trim().toUpperCase(Locale.ROOT));
            int weight = Integer.parseInt(parts[3].trim());
            return weight > 0
                    ? Optional.of(new CardPoolEntry(card.get(), displayName, rarity, weight))
                    : Optional.empty();
        } catch (IllegalArgumentException exception) {
            return Optional.empty();
        }
    }
}
