/*
 * Registers the mod's single creative tab under the beyond namespace. Its icon is the MOD_MESSAGE
 * item, and its contents come from itemRegister.ITEMS in the order that register returns its
 * entries, so an item added to that register appears in the tab without changes here.
 */
package beyond.gameContent.CreativeModeTabs;

import beyond.register.itemRegister;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's creative tab; it lists every registered item in registration order.
 */
public class ModCreativeModeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "beyond");

    /**
     * The icon and the display items are given as lambdas, so the items are looked up only when
     * the tab asks for them, after registration.
     */
    public static final RegistryObject<CreativeModeTab> BEYOND_TAB = CREATIVE_MODE_TABS.register("beyond",
            () -> CreativeModeTab.m_257815_()
                    .m_257941_(Component.m_237115_("itemGroup.beyond"))
                    .m_257737_(() -> new ItemStack(itemRegister.MOD_MESSAGE.get()))
                    .m_257501_((parameters, output) -> itemRegister.ITEMS.getEntries()
                            .forEach(item -> output.m_246342_(new ItemStack(item.get()))))
                    .m_257652_());
}
