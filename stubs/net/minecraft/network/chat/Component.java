// Stand-in for Minecraft's Component: literal or translated text. The stand-in prints plain text, so styles are not kept.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final Object[] args;
    private final boolean translated;

    private Component(String text, Object[] args, boolean translated) {
        this.text = text;
        this.args = args;
        this.translated = translated;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, true);
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], false);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withStyle(ChatFormatting format) {
        return this;
    }

    public String getString() {
        if (!translated) {
            return text;
        }
        Object[] shown = Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : String.valueOf(arg))
                .toArray();
        // Arguments are filled in with String.format here, so any Java format specifier works;
        // Minecraft accepts only %s, %n$s and %%.
        return String.format(Language.getInstance().getOrDefault(text), shown);
    }
}
