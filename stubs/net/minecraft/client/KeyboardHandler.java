// Stand-in for Minecraft's KeyboardHandler: holds the clipboard.
package net.minecraft.client;

public class KeyboardHandler {
    public String clipboard = "";

    public void m_90911_(String text) {
        clipboard = text;
    }
}
