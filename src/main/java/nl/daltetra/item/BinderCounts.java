/*
 * Tallies how many copies of each card a binder holds, in an EnumMap that keeps only positive
 * counts, so the map size is the number of distinct cards held. Additions and the total are summed
 * in long and capped at Integer.MAX_VALUE rather than wrapping.
 */
package nl.daltetra.item;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import nl.daltetra.card.CardDefinition;

final class BinderCounts {
    private final Map<CardDefinition, Integer> counts = new EnumMap<>(CardDefinition.class);

    int count(CardDefinition card) {
        return counts.getOrDefault(card, 0);
    }

    void add(CardDefinition card, int amount) {
        // Zero and negative amounts are ignored, which also drops such values when counts are read
        // back from stored data.
        if (amount < 1) {
            return;
        }
        long updatedCount = (long) count(card) + amount;
        // Capped on overflow: a count of Integer.MAX_VALUE - 1 plus 5 becomes Integer.MAX_VALUE.
        counts.put(card, (int) Math.min(Integer.MAX_VALUE, updatedCount));
    }

    boolean removeOne(CardDefinition card) {
        // An absent card reads as 0, giving -1 here, so the call returns false and nothing
        // changes.
        int updatedCount = count(card) - 1;
        if (updatedCount < 0) {
            return false;
        }
        if (updatedCount > 0) {
            counts.put(card, updatedCount);
        } else {
            // Removing the key at zero keeps uniqueCount equal to the number of distinct cards
            // held.
            counts.remove(card);
        }
        return true;
    }

    int uniqueCount() {
        return counts.size();
    }

    int totalCount() {
        long total = 0;
        for (int count : counts.values()) {
            total += count;
        }
        return (int) Math.min(Integer.MAX_VALUE, total);
    }

    /**
     * One entry per CardDefinition in enum order, zeros included, so position in the returned
     * unmodifiable list identifies the card.
     */
    List<Integer> snapshot() {
        List<Integer> snapshot = new ArrayList<>(CardDefinition.values().length);
        for (CardDefinition card : CardDefinition.values()) {
            snapshot.add(count(card));
        }
        return List.copyOf(snapshot);
    }
}
