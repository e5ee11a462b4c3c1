// Stand-in for Mojang's InputConstants: GLFW's numbers for the mouse buttons and keys the game uses.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public static final int MOUSE_BUTTON_LEFT = 0;
    public static final int MOUSE_BUTTON_RIGHT = 1;
    public static final int KEY_ESCAPE = 256;

    private InputConstants() {
    }
}
