/*
 * Lets the player pick a content language from a grid of buttons, three per row, drawn over a
 * drifting tiled block texture. m_7856_ derives maxScroll from the number of languages in
 * ContentConfigLoader.getSupportedLanguages(), and every change of scrollOffset, from dragging the
 * scrollbar or the wheel, rebuilds all widgets through addLanguageButtons. Choosing a language
 * loads that language's config and opens a FileContentScreen with it, falling back to the config
 * passed in. m_86600_ only advances the background offsets, and m_88315_ draws background,
 * overlays, labels, scrollbar, widgets and tooltip in that order. Back and key 256 reopen
 * FileContentScreen with the original config and language.
 */
package beyond.client.screen;

import beyond.client.screen.config.ContentConfig;
import beyond.client.screen.config.ContentConfigLoader;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LanguageSelectScreen extends Screen {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Config handed in by the caller; reused by onBack and as the fallback when a localized load
     * fails.
     */
    private final ContentConfig config;
    private final boolean isMainHand;
    private final ResourceLocation configPath;
    /**
     * Language code compared against LanguageInfo.code and map keys to mark the active language.
     */
    private final String currentLanguage;
    
    private static final int BUTTON_WIDTH = 120;
    private static final int BUTTON_HEIGHT = 30;
    private static final int BUTTON_SPACING = 10;
    private static final int BUTTONS_PER_ROW = 3;
    
    // 滚动条相关
    private static final int SCROLLBAR_WIDTH = 6;
    private static final int SCROLLBAR_COLOR = 0x80333333; // 半透明深灰色
    private static final int SCROLLBAR_HANDLE_COLOR = 0x806B6BFF; // 半透明蓝色
    private static final int SCROLLBAR_HANDLE_HOVER_COLOR = 0x808080FF; // 悬停颜色
    
    // 方块纹理选择
    private static final ResourceLocation IRON_BLOCK_TEXTURE = new ResourceLocation("textures/block/iron_block.png");
    private static final ResourceLocation STONE_TEXTURE = new ResourceLocation("textures/block/stone.png");
    private static final ResourceLocation OAK_PLANKS_TEXTURE = new ResourceLocation("textures/block/oak_planks.png");
    private static final ResourceLocation DIAMOND_BLOCK_TEXTURE = new ResourceLocation("textures/block/diamond_block.png");
    /**
     * Cycles iron, stone, oak planks, diamond, then back to iron; B and the block button advance
     * it.
     */
    private ResourceLocation currentBlockTexture = IRON_BLOCK_TEXTURE;
    
    // 动画效果
    private float textureOffsetX = 0;
    private float textureOffsetY = 0;
    
    /**
     * Pixel amount subtracted from the buttons' starting y; both scroll paths keep it within
     * 0..maxScroll.
     */
    private int scrollOffset = 0;
    /**
     * Zero when all rows fit; then no scrollbar is drawn and wheel and click input fall through to
     * super.
     */
    private int maxScroll = 0;
    /**
     * Set by a left press inside the scrollbar track and cleared on any left release; it gates
     * dragging and forces the hover colour.
     */
    private boolean isScrolling = false;
    /**
     * Recomputed on each render from scrollOffset and only used for the hover test there.
     */
    private int scrollHandleY = 0;
    private int scrollHandleHeight = 20;

    public LanguageSelectScreen(ContentConfig config, boolean isMainHand, 
                               ResourceLocation configPath, String currentLanguage) {
        super(Component.m_237115_("beyond.screen.language.title"));
        this.config = config;
        this.isMainHand = isMainHand;
        this.configPath = configPath;
        this.currentLanguage = currentLanguage;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        LOGGER.debug("Initializing LanguageSelectScreen with {} languages", 
                    ContentConfigLoader.getSupportedLanguages().size());

        Map<String, ContentConfigLoader.LanguageInfo> languages = ContentConfigLoader.getSupportedLanguages();
        int totalButtons = languages.size();
        // Example: 7 languages give ceil(7/3) = 3 rows and 3 × 40 = 120 pixels; with f_96544_ =
        // 240 the visible area is 240 − 150 = 90, so maxScroll = 30. An empty map yields 0 rows
        // and no scrolling.
        int rows = (int) Math.ceil(totalButtons / (float) BUTTONS_PER_ROW);
        int totalHeight = rows * (BUTTON_HEIGHT + BUTTON_SPACING);
        
        maxScroll = Math.max(0, totalHeight - (this.f_96544_ - 150));

        addLanguageButtons();
    }
    
    @Override
    public void m_86600_() {
        super.m_86600_();
        
        // 添加方块纹理动画效果
        textureOffsetX += 0.1f;
        textureOffsetY += 0.05f;
        
        // 重置偏移量以避免数值过大
        if (textureOffsetX >= 32) textureOffsetX -= 32;
        if (textureOffsetY >= 32) textureOffsetY -= 32;
    }
    
    /**
     * Besides switching the texture, it sends the player a message with the new block name, but
     * only when f_96541_ and its f_91074_ are non-null.
     */
    private void cycleBlockTexture() {
        if (currentBlockTexture.equals(IRON_BLOCK_TEXTURE)) {
            currentBlockTexture = STONE_TEXTURE;
        } else if (currentBlockTexture.equals(STONE_TEXTURE)) {
            currentBlockTexture = OAK_PLANKS_TEXTURE;
        } else if (currentBlockTexture.equals(OAK_PLANKS_TEXTURE)) {
            currentBlockTexture = DIAMOND_BLOCK_TEXTURE;
        } else {
            currentBlockTexture = IRON_BLOCK_TEXTURE;
        }
        
        // 显示当前方块名称
        if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
            String blockName = getCurrentBlockName();
            this.f_96541_.f_91074_.m_5661_(
                Component.m_237110_("beyond.screen.language.block_changed", blockName), true);
        }
    }
    
    /**
     * Checks textures in the same order as cycleBlockTexture and resolves the standard block
     * translation keys; any other texture is named diamond block.
     */
    private String getCurrentBlockName() {
        if (currentBlockTexture.equals(IRON_BLOCK_TEXTURE)) {
            return Component.m_237115_("block.minecraft.iron_block").getString();
        } else if (currentBlockTexture.equals(STONE_TEXTURE)) {
            return Component.m_237115_("block.minecraft.stone").getString();
        } else if (currentBlockTexture.equals(OAK_PLANKS_TEXTURE)) {
            return Component.m_237115_("block.minecraft.oak_planks").getString();
        } else {
            return Component.m_237115_("block.minecraft.diamond_block").getString();
        }
    }

    private void addLanguageButtons() {
        // This method runs again on every scroll change, so it starts with m_169413_ and then
        // re-adds all widgets, including the fixed buttons.
        this.m_169413_();

        // Centers the grid: three buttons and two gaps span 3 × 120 + 2 × 10 = 380, so with
        // f_96543_ = 480 startX is 50.
        int startX = (this.f_96543_ - (BUTTONS_PER_ROW * BUTTON_WIDTH + (BUTTONS_PER_ROW - 1) * BUTTON_SPACING)) / 2;
        int startY = 80 - scrollOffset;

        Map<String, ContentConfigLoader.LanguageInfo> languages = ContentConfigLoader.getSupportedLanguages();
        int index = 0;

        // Buttons follow the map's iteration order; index counts skipped languages too, so each
        // language keeps its grid slot while scrolling.
        for (ContentConfigLoader.LanguageInfo language : languages.values()) {
            int row = index / BUTTONS_PER_ROW;
            int col = index % BUTTONS_PER_ROW;

            int x = startX + col * (BUTTON_WIDTH + BUTTON_SPACING);
            int y = startY + row * (BUTTON_HEIGHT + BUTTON_SPACING);

            // Only buttons at least partly inside 0..f_96544_ are added; e.g. y = −30 still passes
            // because −30 + 30 ≥ 0.
            if (y + BUTTON_HEIGHT >= 0 && y <= this.f_96544_) {
                Button languageButton = createLanguageButton(language, x, y);
                this.m_142416_(languageButton);
            }

            index++;
        }

        // Back, auto and block buttons use fixed positions that ignore scrollOffset.
        initReturnButtons();
        
        // 重新添加方块切换按钮
        Button blockButton = Button.m_253074_(
            Component.m_237115_("beyond.screen.language.change_block"),
            button -> cycleBlockTexture())
            .m_252987_(this.f_96543_ - 100, 20, 80, 20)
            .m_253136_();
        this.m_142416_(blockButton);
    }

    private Button createLanguageButton(ContentConfigLoader.LanguageInfo language, int x, int y) {
        Component buttonText = Component.m_237113_(language.name);
        // isCurrent picks both the narration suffix and whether the button gets a tooltip.
        boolean isCurrent = language.code.equals(currentLanguage);

        Button button = Button.m_253074_(
            buttonText,
            btn -> selectLanguage(language.code))
            .m_252987_(x, y, BUTTON_WIDTH, BUTTON_HEIGHT)
            .m_252778_(msg -> Component.m_237110_(
                "beyond.screen.language.narration", 
                language.name,
                isCurrent ? Component.m_237115_("beyond.screen.language.current") : Component.m_237119_()))
            .m_253136_();

        if (isCurrent) {
            button.m_257544_(Tooltip.m_257550_(Component.m_237115_("beyond.screen.language.current_tooltip")));
        }

        return button;
    }

    private void initReturnButtons() {
        Button backButton = Button.m_253074_(
            Component.m_237115_("gui.back"),
            button -> onBack())
            .m_252987_(20, this.f_96544_ - 40, 80, 20)
            .m_253136_();
        this.m_142416_(backButton);

        Button autoButton = Button.m_253074_(
            Component.m_237115_("beyond.screen.language.auto"),
            button -> onAutoDetect())
            .m_252987_(this.f_96543_ - 100, this.f_96544_ - 40, 80, 20)
            .m_253136_();
        this.m_142416_(autoButton);
    }

    private void selectLanguage(String languageCode) {
        LOGGER.info("Selected language: {}", languageCode);

        // A null result or the ContentConfig.EMPTY sentinel counts as failure; the chosen
        // languageCode is still passed on with the fallback config.
        ContentConfig localizedConfig = ContentConfigLoader.loadConfigWithLanguage(configPath, languageCode);

        if (localizedConfig == null || localizedConfig == ContentConfig.EMPTY) {
            LOGGER.warn("Failed to load config for language: {}, using default", languageCode);
            localizedConfig = config;
        }

        Minecraft.m_91087_().m_91152_(new FileContentScreen(
            localizedConfig, isMainHand, configPath, languageCode));
    }

    private void onAutoDetect() {
        String detectedLang = ContentConfigLoader.detectBestLanguage();
        LOGGER.info("Auto-detected language: {}", detectedLang);

        // When detection matches the active language only a message is shown, using that
        // language's name from the map; otherwise it behaves like clicking the detected language.
        if (detectedLang.equals(currentLanguage)) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                    Component.m_237110_("beyond.screen.language.already_selected",
                        ContentConfigLoader.getSupportedLanguages().get(detectedLang).name), true);
            }
        } else {
            selectLanguage(detectedLang);
        }
    }

    /**
     * Leaves with the unchanged config and language, discarding nothing but this screen.
     */
    private void onBack() {
        Minecraft.m_91087_().m_91152_(new FileContentScreen(
            config, isMainHand, configPath, currentLanguage));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染方块背景（最底层）
        renderBlockBackground(guiGraphics);
        
        // 在背景之上添加半透明遮罩
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x99000000);

        // Title bar spans y 0–40, with a 2-pixel accent strip at 38–40 and the title text at y 15.
        int titleBgHeight = 40;
        guiGraphics.m_280509_(0, 0, this.f_96543_, titleBgHeight, 0xDD2C3E50);
        guiGraphics.m_280509_(0, titleBgHeight - 2, this.f_96543_, titleBgHeight, 0xFF3498DB);

        guiGraphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 15, 0xFFFFFF);
        guiGraphics.m_280653_(this.f_96547_, 
            Component.m_237115_("beyond.screen.language.select"), 
            this.f_96543_ / 2, 50, 0xCCCCCC);

        // An unknown code falls back to a LanguageInfo whose name is the code itself, so the label
        // never fails on a missing entry.
        String currentLangName = ContentConfigLoader.getSupportedLanguages()
            .getOrDefault(currentLanguage, 
                new ContentConfigLoader.LanguageInfo(currentLanguage, currentLanguage, ""))
            .name;
        guiGraphics.m_280653_(this.f_96547_, 
            Component.m_237110_("beyond.screen.language.current", currentLangName), 
            this.f_96543_ / 2, this.f_96544_ - 60, 0xFFFF00);
            
        // 显示当前背景方块
        String blockName = getCurrentBlockName();
        guiGraphics.m_280653_(this.f_96547_, 
            Component.m_237110_("beyond.screen.language.current_block", blockName), 
            this.f_96543_ / 2, this.f_96544_ - 80, 0xDDDDDD);

        if (maxScroll > 0) {
            renderScrollbar(guiGraphics, mouseX, mouseY);
        }

        // Widgets are drawn after the scrollbar and labels, and the hover tooltip last so it sits
        // on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        
        // 显示当前语言的悬停提示
        renderHoverTooltip(guiGraphics, mouseX, mouseY);
    }
    
    private void renderBlockBackground(GuiGraphics guiGraphics) {
        try {
            // 设置渲染状态 - 启用混合以支持透明度
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
            
            int tileSize = 16;
            int scaledTileSize = tileSize * 2; // 放大2倍
            int startX = (int) -textureOffsetX;
            int startY = (int) -textureOffsetY;
            
            // 计算需要绘制的图块数量
            int tilesX = (int) Math.ceil((float) this.f_96543_ / scaledTileSize) + 1;
            int tilesY = (int) Math.ceil((float) this.f_96544_ / scaledTileSize) + 1;
            
            // 绘制方块背景（平铺）
            for (int x = 0; x < tilesX; x++) {
                for (int y = 0; y < tilesY; y++) {
                    // Each 32×32 tile is placed at its grid cell shifted left and up by the
                    // current offsets.
                    int drawX = startX + x * scaledTileSize;
                    int drawY = startY + y * scaledTileSize;
                    
                    // 绘制放大的方块纹理
                    guiGraphics.m_280163_(currentBlockTexture, drawX, drawY, 
                        0, 0, scaledTileSize, scaledTileSize, scaledTileSize, scaledTileSize);
                }
            }
            
            // 添加半透明遮罩以确保文字可读
            guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x44000000);
            
            // 重置渲染状态
            RenderSystem.disableBlend();
        } catch (Exception e) {
            LOGGER.error("Failed to load block texture", e);
            // 如果纹理加载失败，使用默认深色背景
            guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xFF2C3E50);
        }
    }

    private void renderScrollbar(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 滚动条放在右侧
        int scrollbarX = this.f_96543_ - SCROLLBAR_WIDTH - 10; // 距离右侧10像素
        int scrollbarY = 80;
        // Track runs from y 80 to f_96544_ − 80 at x = f_96543_ − 16; the press test in m_6375_
        // repeats these numbers.
        int scrollbarHeight = this.f_96544_ - 160;

        guiGraphics.m_280509_(scrollbarX, scrollbarY, 
                        scrollbarX + SCROLLBAR_WIDTH, scrollbarY + scrollbarHeight, 
                        SCROLLBAR_COLOR);

        // Only called when maxScroll > 0, so this division is never by zero. Example: f_96544_ =
        // 400 gives a 240 track; scrollOffset 15 of 30 is 0.5, and 0.5 × (240 − 20) = 110 puts the
        // handle at y 190.
        float scrollPercent = (float) scrollOffset / maxScroll;
        scrollHandleY = scrollbarY + (int)(scrollPercent * (scrollbarHeight - scrollHandleHeight));

        // 检查是否悬停在滚动条上
        boolean isHovered = mouseX >= scrollbarX && mouseX <= scrollbarX + SCROLLBAR_WIDTH &&
                           mouseY >= scrollHandleY && mouseY <= scrollHandleY + scrollHandleHeight;
        
        int handleColor = isHovered || isScrolling ? SCROLLBAR_HANDLE_HOVER_COLOR : SCROLLBAR_HANDLE_COLOR;
        
        guiGraphics.m_280509_(scrollbarX, scrollHandleY,
                        scrollbarX + SCROLLBAR_WIDTH, scrollHandleY + scrollHandleHeight,
                        handleColor);
    }
    
    private void renderHoverTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        // 查找悬停的按钮并显示详细信息
        for (Renderable widget : this.f_169369_) {
            if (widget instanceof Button) {
                Button button = (Button) widget;
                if (mouseX >= button.m_252754_() && mouseX <= button.m_252754_() + button.m_5711_() &&
                    mouseY >= button.m_252907_() && mouseY <= button.m_252907_() + button.m_93694_()) {
                    
                    // 查找对应的语言信息
                    Map<String, ContentConfigLoader.LanguageInfo> languages = ContentConfigLoader.getSupportedLanguages();
                    for (Map.Entry<String, ContentConfigLoader.LanguageInfo> entry : languages.entrySet()) {
                        if (button.m_6035_().getString().equals(entry.getValue().name)) {
                            String code = entry.getKey();
                            boolean isCurrent = code.equals(currentLanguage);
                            
                            if (isCurrent) {
                                guiGraphics.m_280557_(this.f_96547_, 
                                    Component.m_237115_("beyond.screen.language.current_tooltip"), 
                                    mouseX, mouseY);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (maxScroll > 0 && button == 0) {
            int scrollbarX = this.f_96543_ - SCROLLBAR_WIDTH - 10;
            int scrollbarY = 80;

            // A left press anywhere in the track jumps the handle to the mouse and returns true,
            // so super never sees that press.
            if (mouseX >= scrollbarX && mouseX <= scrollbarX + SCROLLBAR_WIDTH &&
                mouseY >= scrollbarY && mouseY <= scrollbarY + this.f_96544_ - 160) {
                isScrolling = true;
                updateScrollFromMouse((int)mouseY);
                return true;
            }
        }

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Release ends dragging wherever the mouse is, so a drag that leaves the track still
        // stops.
        if (button == 0) {
            isScrolling = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags are used only while a press that began in the track is held.
        if (isScrolling && button == 0) {
            updateScrollFromMouse((int)mouseY);
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    private void updateScrollFromMouse(int mouseY) {
        int scrollbarY = 80;
        int scrollbarHeight = this.f_96544_ - 160;

        // Centers the handle on the mouse. Example: f_96544_ = 400 gives a 240 track; mouseY 200
        // yields (200 − 80 − 10) / (240 − 20) = 0.5, so with maxScroll 30 scrollOffset becomes 15.
        float scrollPercent = (mouseY - scrollbarY - scrollHandleHeight / 2.0f) / 
                             (scrollbarHeight - scrollHandleHeight);
        // Clamping to 0..1 keeps presses above or below the usable span at the ends of the range.
        scrollPercent = Math.max(0, Math.min(1, scrollPercent));

        scrollOffset = (int)(scrollPercent * maxScroll);
        addLanguageButtons();
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (maxScroll > 0) {
            // Each wheel unit moves 20 pixels; the compound assignment truncates the double back
            // to int, and the clamp keeps the result within 0..maxScroll.
            scrollOffset -= delta * 20;
            scrollOffset = Math.max(0, Math.min(maxScroll, scrollOffset));
            addLanguageButtons();
            return true;
        }

        return super.m_6050_(mouseX, mouseY, delta);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) { // ESC
            onBack();
            return true;
        }
        
        if (keyCode == 66) { // B键 - 切换方块
            cycleBlockTexture();
            return true;
        }
        
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
