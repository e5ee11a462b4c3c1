// Stand-in for Minecraft's SimpleSoundInstance: one playing of a sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch) {
    /**
     * Minecraft's forUI also sets attenuation and position, which are dropped here.
     */
    public static SimpleSoundInstance forUI(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.location(), SoundSource.MASTER, volume, pitch);
    }
}
