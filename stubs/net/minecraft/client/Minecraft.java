// Stand-in for the Minecraft client: the window's size, the open screen, the sound manager and the local player.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.world.entity.player.Player;

public final class Minecraft {
    private static Minecraft instance;
    private final SoundManager soundManager = new SoundManager();
    private final int width;
    private final int height;
    public final Font font = new Font();
    public Screen screen;
    public Player player;

    public Minecraft(int width, int height, Player player) {
        this.width = width;
        this.height = height;
        this.player = player;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    /**
     * Minecraft also calls removed() on the screen it replaces; this stub just sets the field,
     * inits the screen and prints.
     */
    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) {
            System.out.println("[screen] closed");
            return;
        }
        screen.init(this, width, height);
        System.out.println("[screen] opened " + screen.getTitle().getString());
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }
}
