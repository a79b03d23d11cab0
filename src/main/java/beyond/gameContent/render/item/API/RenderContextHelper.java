/*
 * Decides whether an item effect shows in a display context. It sorts the context into inventory,
 * held or world and asks a RenderContextType the matching question. CDRenderContext answers those
 * questions by forwarding the stack to an ICD's show methods.
 */
package beyond.gameContent.render.item.API;

import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class RenderContextHelper {

    /**
     * 检查物品在特定渲染上下文中是否应该显示效果
     */
    public static boolean shouldRenderInContext(ItemStack stack, ItemDisplayContext context,
                                                RenderContextType renderType) {
        return switch (context) {
            case GUI, FIXED -> renderType.shouldRenderInInventory(stack);
            case FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND,
                 THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND ->
                    renderType.shouldRenderWhenHeld(stack);
            case GROUND, NONE -> renderType.shouldRenderInWorld(stack);
            // Any context not listed, such as HEAD, yields false without consulting renderType.
            default -> false;
        };
    }

    public interface RenderContextType {
        boolean shouldRenderInInventory(ItemStack stack);
        boolean shouldRenderWhenHeld(ItemStack stack);
        boolean shouldRenderInWorld(ItemStack stack);
    }

    // CD效果渲染上下文
    public static class CDRenderContext implements RenderContextType {
        /**
         * Each answer is delegated to this ICD with the same stack, so its defaults apply:
         * inventory yes, held and world no.
         */
        private final ICD cdItem;

        public CDRenderContext(ICD cdItem) {
            this.cdItem = cdItem;
        }

        @Override
        public boolean shouldRenderInInventory(ItemStack stack) {
            return cdItem.showCDInInventory(stack);
        }

        @Override
        public boolean shouldRenderWhenHeld(ItemStack stack) {
            return cdItem.showCDWhenHeld(stack);
        }

        @Override
        public boolean shouldRenderInWorld(ItemStack stack) {
            return cdItem.showCDInWorld(stack);
        }
    }

}
