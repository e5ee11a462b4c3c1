// Stand-in for Minecraft's StatType: a kind of statistic, counted per value.
package net.minecraft.stats;

public final class StatType<T> {
    private final String name;

    StatType(String name) {
        this.name = name;
    }

    public Stat<T> get(T value) {
        return new Stat<>(name + ":" + value);
    }
}
