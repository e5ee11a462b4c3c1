// Stand-in for Minecraft's SoundSource: the volume categories the mod plays in.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    PLAYERS
}
