// Stand-in for Minecraft's text components: a literal text or a translation key, with an optional colour.
package net.minecraft.network.chat;

import java.util.Map;

import net.minecraft.ChatFormatting;

public record Component(String contents, boolean translatable, ChatFormatting style) {
    public static Component translatable(String key) {
        return new Component(key, true, null);
    }

    public static Component literal(String text) {
        return new Component(text, false, null);
    }

    public Component withStyle(ChatFormatting style) {
        return new Component(contents, translatable, style);
    }

    /** The text as shown with the given language; a key with no entry shows as the key. */
    public String getString(Map<String, String> language) {
        return translatable ? language.getOrDefault(contents, contents) : contents;
    }
}
