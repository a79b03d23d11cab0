// Stand-in for Minecraft's ChatFormatting: the chat colours this mod names.
package net.minecraft;

public enum ChatFormatting {
    WHITE
}
