// Stand-in for Minecraft's CommonComponents: texts shared by many screens.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");
}
