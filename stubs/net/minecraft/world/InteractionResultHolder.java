// Stand-in for Minecraft's InteractionResultHolder: whether using an item did something, and the stack left in hand.
package net.minecraft.world;

public record InteractionResultHolder<T>(boolean consumesAction, T getObject) {
    public static <T> InteractionResultHolder<T> sidedSuccess(T object, boolean isClientSide) {
        return new InteractionResultHolder<>(true, object);
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>(false, object);
    }
}
