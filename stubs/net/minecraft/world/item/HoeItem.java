// Stand-in for Minecraft's HoeItem: only its type is tested here.
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
    public HoeItem(Properties properties) {
        super(properties);
    }
}
