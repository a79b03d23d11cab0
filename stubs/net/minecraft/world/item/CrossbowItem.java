// Stand-in for Minecraft's CrossbowItem: only its type is tested here.
package net.minecraft.world.item;

public class CrossbowItem extends Item {
    public CrossbowItem(Properties properties) {
        super(properties);
    }
}
