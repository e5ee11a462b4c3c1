// Stand-in for FML's FMLEnvironment: the side the game was started as, set by the game's start.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
    public static Dist dist;

    private FMLEnvironment() {
    }
}
