// Stand-in for Minecraft's SoundManager: prints the sounds the client plays and stops.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public final class SoundManager {
    /**
     * Prints rather than playing; Minecraft's hands the sound to its sound engine.
     */
    public void play(SimpleSoundInstance sound) {
        System.out.printf("[sound] %s (%s), volume %.2f, pitch %.2f%n", sound.location(), sound.source(),
                sound.volume(), sound.pitch());
    }

    public void stop(ResourceLocation sound, SoundSource source) {
        System.out.println("[sound] stop " + sound + " (" + source + ")");
    }
}
