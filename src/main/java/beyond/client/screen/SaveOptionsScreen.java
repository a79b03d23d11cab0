/*
 * Shows a modal dialog for saving the parent editor's config, either into a resource pack or to an
 * external config, in the parent's current language. The constructor copies the config, path and
 * language from the parent. The setup override lays out the buttons, and each save button runs its
 * save and then closes back to the parent. Every outcome is logged and, when a client player
 * exists, shown to that player; only a successful resource-pack save also asks the parent to
 * reload from the pack. Rendering draws a dimmed backdrop, a bordered panel and the title beneath
 * the widgets.
 */
package beyond.client.screen;

import beyond.client.screen.config.ContentConfig;
import beyond.client.screen.config.ContentConfigLoader;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.MultiLineTextWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * 保存选项界面
 * 允许玩家选择将配置保存到哪里
 */
public class SaveOptionsScreen extends Screen {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * The screen this dialog returns to on close; it also supplies the config, path, language and
     * the dev-tag check that decides whether the pack button appears.
     */
    private final FileContentScreen parentScreen;
    private final ContentConfig config;
    private final ResourceLocation configPath;
    private final String language;

    // 样式常量
    private static final int BACKGROUND_COLOR = 0xDD000000;
    private static final int BUTTON_WIDTH = 200;
    private static final int BUTTON_HEIGHT = 20;
    private static final int BUTTON_SPACING = 5;
    private static final int DIALOG_WIDTH = 240;
    private static final int DIALOG_HEIGHT = 140;

    public SaveOptionsScreen(FileContentScreen parentScreen) {
        super(Component.m_237115_("beyond.screen.save_options.title"));

        this.parentScreen = parentScreen;
        // These values are read once, when the dialog is built, so both saves write exactly what
        // the parent held at that moment.
        this.config = parentScreen.config;
        this.configPath = parentScreen.configPath;
        this.language = parentScreen.currentLanguage;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        LOGGER.info("Initializing SaveOptionsScreen for: {} (language: {})", configPath, language);

        // The panel is centred with integer division: a 427x240 screen gives dialogX = (427-240)/2
        // = 93 and dialogY = (240-140)/2 = 50. The render method repeats this formula, so the two
        // must change together.
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // 按钮
        int buttonY = dialogY + 60;

        // 保存到资源包按钮（仅在开发标签开启时显示）
        if (parentScreen.checkDevTag()) {
            Button savePackButton = Button.m_253074_(
                    Component.m_237115_("beyond.screen.save_options.save_to_pack"),
                    button -> {
                        // The save runs before the dialog closes, so its status message is sent
                        // while this screen is still the active one.
                        saveToResourcePack();
                        this.m_7379_();
                    })
                    .m_252987_(dialogX + 20, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                    .m_253136_();
            savePackButton.m_257544_(Tooltip.m_257550_(
                    Component.m_237115_("beyond.screen.save_options.save_to_pack.tooltip")));
            this.m_142416_(savePackButton);
            // Each row takes BUTTON_HEIGHT + BUTTON_SPACING = 25 px. With the pack button the rows
            // sit at +60, +85 and +110, and the cancel button ends at +130, inside the 140 px
            // panel. Without it, the external button sits at +60 and cancel moves up to +85.
            buttonY += BUTTON_HEIGHT + BUTTON_SPACING;
        }

        // 保存到外部（始终显示）
        Button saveExternalButton = Button.m_253074_(
                Component.m_237115_("beyond.screen.save_options.save_to_external"),
                button -> {
                    saveToExternal();
                    this.m_7379_();
                })
                .m_252987_(dialogX + 20, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();
        saveExternalButton.m_257544_(Tooltip.m_257550_(
                Component.m_237115_("beyond.screen.save_options.save_to_external.tooltip")));
        this.m_142416_(saveExternalButton);
        // This advance positions the cancel button. The description text added after it sits at
        // +30, between the title at +10 and the first row at +60.
        buttonY += BUTTON_HEIGHT + BUTTON_SPACING;

        // 取消按钮
        Button cancelButton = Button.m_253074_(
                Component.m_237115_("gui.cancel"),
                button -> this.m_7379_())
                .m_252987_(dialogX + 20, buttonY, BUTTON_WIDTH, BUTTON_HEIGHT)
                .m_253136_();
        this.m_142416_(cancelButton);

        // 说明文字
        this.m_142416_(new MultiLineTextWidget(
                dialogX + 20, dialogY + 30,
                Component.m_237115_("beyond.screen.save_options.description"),
                this.f_96547_)
                .m_269098_(BUTTON_WIDTH));
    }

    /**
     * Writes the config into the resource pack and reports one of three outcomes, each under its
     * own translation key: a true return, a false return, or any exception. Only the true case
     * reloads the parent from the pack, so the editor then shows what was written.
     */
    private void saveToResourcePack() {
        try {
            LOGGER.info("Attempting to save to resource pack: {} (language: {})", configPath, language);
            boolean success = ContentConfigLoader.saveToResourcePackWithLanguage(configPath, config, language);
            if (success) {
                // A message is sent only when both the client and its player reference are
                // non-null; the log line is written either way.
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_5661_(
                            Component.m_237115_("beyond.screen.edit.save_to_pack_success"),
                            true);
                }
                LOGGER.info("Successfully saved to resource pack");
                parentScreen.reloadConfigFromResourcePack();
            } else {
                LOGGER.error("Failed to save to resource pack");
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_5661_(
                            Component.m_237115_("beyond.screen.edit.save_to_pack_failed"),
                            true);
                }
            }
        } catch (Exception e) {
            // Exceptions stop here rather than leaving the click handler, so the dialog still
            // closes after a failed save.
            LOGGER.error("Exception while saving to resource pack", e);
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237115_("beyond.screen.edit.save_to_pack_error"),
                        true);
            }
        }
    }

    /**
     * Uses the same three-outcome flow as the pack save, but through the external-config writer; a
     * success here does not reload the parent.
     */
    private void saveToExternal() {
        try {
            LOGGER.info("Attempting to save to external config: {} (language: {})", configPath, language);
            boolean success = ContentConfigLoader.saveConfigWithLanguage(configPath, config, language);

            if (success) {
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_5661_(
                            Component.m_237115_("beyond.screen.edit.save_to_external_success"),
                            true);
                }
                LOGGER.info("Successfully saved to external config");
            } else {
                LOGGER.error("Failed to save to external config");
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_5661_(
                            Component.m_237115_("beyond.screen.edit.save_to_external_failed"),
                            true);
                }
            }
        } catch (Exception e) {
            LOGGER.error("Exception while saving to external config", e);
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237115_("beyond.screen.edit.save_to_external_error"),
                        true);
            }
        }
    }

    /**
     * The draw order puts the backdrop first, then the panel body, the border, the title, and last
     * the superclass pass, so the buttons and the description appear on top of the panel.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染背景
        this.m_280273_(guiGraphics);

        // 绘制对话框背景
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // The panel body is an opaque fill. The four fills that follow are 1 px strips along the
        // top, bottom, left and right edges, all in one border colour.
        guiGraphics.m_280509_(dialogX, dialogY,
                dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFF2C2C2C);

        // 绘制边框
        guiGraphics.m_280509_(dialogX, dialogY,
                dialogX + DIALOG_WIDTH, dialogY + 1, 0xFF6B6BFF);
        guiGraphics.m_280509_(dialogX, dialogY + DIALOG_HEIGHT - 1,
                dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFF6B6BFF);
        guiGraphics.m_280509_(dialogX, dialogY,
                dialogX + 1, dialogY + DIALOG_HEIGHT, 0xFF6B6BFF);
        guiGraphics.m_280509_(dialogX + DIALOG_WIDTH - 1, dialogY,
                dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFF6B6BFF);

        // 标题文字
        guiGraphics.m_280653_(this.f_96547_, this.f_96539_,
                this.f_96543_ / 2, dialogY + 10, 0xFFFFFF);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        // Replaces the default backdrop with a single translucent fill over the whole screen; the
        // 0xDD top byte is the alpha.
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, BACKGROUND_COLOR);
    }

    @Override
    public void m_7379_() {
        // Closing always switches back to the parent screen. Both save buttons, cancel and ESC all
        // end up here.
        this.f_96541_.m_91152_(parentScreen);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Key code 256 is caught before the superclass sees it, so it goes through the close
        // override above and is reported as handled. Every other key falls through.
        if (keyCode == 256) { // ESC键
            this.m_7379_();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }
}
