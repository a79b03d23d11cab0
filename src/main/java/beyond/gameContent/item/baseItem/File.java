/*
 * Provides a base item that opens a content screen when used. If a subclass returns a path from
 * getContentConfigPath, the config is loaded through ContentConfigLoader and shown in a
 * FileContentScreen; otherwise openImageScreen runs, which does nothing here. canOpenScreen gates
 * the whole step and returns true by default. Subclasses give an item its content by overriding
 * these hooks; the use result is the same success holder either way.
 */
package beyond.gameContent.item.baseItem;

import beyond.client.screen.FileContentScreen;
import beyond.client.screen.config.ContentConfig;
import beyond.client.screen.config.ContentConfigLoader;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class File extends Item {
    public File(Item.Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, @NotNull Player player,
            @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        // m_5776_() is checked first, so canOpenScreen runs only when it holds, and the
        // client-only openContentScreen is never reached where m_5776_() is false.
        if (level.m_5776_() && canOpenScreen(stack)) {
            openContentScreen(stack, player, hand);
        }

        // 返回成功结果，表示物品使用成功
        return InteractionResultHolder.m_19090_(stack);
    }

    /**
     * 打开内容屏幕
     */
    @OnlyIn(Dist.CLIENT)
    private void openContentScreen(ItemStack stack, Player player, InteractionHand hand) {
        // 优先使用配置文件路径
        ResourceLocation configPath = getContentConfigPath(stack);

        if (configPath != null) {
            // 使用 JSON 配置打开自定义屏幕
            ContentConfig config = ContentConfigLoader.loadConfig(configPath);
            // loadConfig is called again on every use. The boolean tells the screen whether the
            // main hand was used, and the path travels along with the loaded config.
            Minecraft.m_91087_()
                    .m_91152_(
                            new FileContentScreen(config, hand == InteractionHand.MAIN_HAND, configPath));
        } else {
            // 没有配置文件时改用图片屏幕
            openImageScreen(stack, player, hand);
        }
    }

    /**
     * 打开图片屏幕，默认不做任何事
     */
    @OnlyIn(Dist.CLIENT)
    private void openImageScreen(ItemStack stack, Player player, InteractionHand hand) {
    }

    /**
     * 获取内容配置文件路径
     * 子类可以重写此方法来指定配置文件
     */
    @Nullable
    public ResourceLocation getContentConfigPath(ItemStack stack) {
        // 默认返回 null，表示不使用配置文件
        return null;
    }

    /**
     * 可选：在点击前进行一些条件检查
     */
    public boolean canOpenScreen(ItemStack stack) {
        return true; // 默认总是可以打开
    }

    /**
     * 单张图片屏幕，默认不做任何事
     */
    @OnlyIn(Dist.CLIENT)
    protected void showLegacyImageScreen(ItemStack stack, InteractionHand hand) {
    }
}
