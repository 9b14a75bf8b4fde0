// Stand-in for Minecraft's AbstractButton: a widget at a place that shows a message and can be pressed.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractButton {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;

    protected AbstractButton(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public abstract Component getMessage();

    public abstract void onPress();

    public void render(GuiGraphics graphics, Font font) {
        graphics.drawCenteredString(font, getMessage(), x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
    }
}
