// Stand-in for Minecraft's Level: its side, its random source and the sounds played in it, printed.
package net.minecraft.world.level;

import java.util.Random;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class Level {
    public final Random random = new Random();
    private final boolean clientSide;

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    /**
     * Always printed; a Minecraft server skips the given player.
     */
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source,
            float volume, float pitch) {
        System.out.printf("[sound] %s (%s) at %.1f %.1f %.1f, volume %.2f, pitch %.2f%n", sound.location(),
                source, x, y, z, volume, pitch);
    }
}
