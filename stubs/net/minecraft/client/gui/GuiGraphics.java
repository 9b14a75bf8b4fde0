// Stand-in for Minecraft's GuiGraphics: renders as text, printing each string drawn with its position.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public void drawCenteredString(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        System.out.printf("  (%d, %d) %s%n", centerX - font.width(string) / 2, y, string);
    }
}
