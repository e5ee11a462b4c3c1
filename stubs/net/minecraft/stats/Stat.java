// Stand-in for Minecraft's Stat: one counted statistic, named by its type and value.
package net.minecraft.stats;

public record Stat<T>(String name) {
}
