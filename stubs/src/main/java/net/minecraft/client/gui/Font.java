// Stand-in for Minecraft 1.20.1, not the real game: six pixels a character; formatting codes take none.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return 6 * plain(text).length(); }

    public static String plain(String text) { return text.replaceAll("§.", ""); }
}
