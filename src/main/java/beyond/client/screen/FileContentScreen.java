/*
 * Shows a paged content viewer whose pages, elements, colours and controls all come from one
 * ContentConfig, with a layout editor and a JSON view of that same config. The widget-building
 * method m_7856_ creates the top-bar and paging buttons. Each frame, m_88315_ draws either
 * renderJsonView or renderContentView depending on isJsonViewMode. Element geometry is kept as
 * strings such as "25%" or "120px" and is parsed again by parsePosition and parseSize for every
 * draw, hit test and drag, so editor drags write new strings straight into the shared config
 * objects. The mouse and key handlers share the mode flags, currentPage, scrollOffset and the
 * selection fields, and toggleEditMode and toggleJsonView keep button visibility in step with the
 * modes.
 */
package beyond.client.screen;

import beyond.client.screen.config.ContentConfig;
import beyond.client.screen.config.ContentConfigLoader;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.NotNull;

public class FileContentScreen extends Screen {
    private static final Logger LOGGER = LogManager.getLogger();

    /**
     * Passed on to LanguageSelectScreen when switching language, and changed in place by element
     * drags, resizes and deletions, so anyone holding the same object sees those edits.
     */
    public final ContentConfig config;
    /**
     * Not read for drawing; it is only forwarded to LanguageSelectScreen so the value carries over
     * to the next screen.
     */
    private final boolean isMainHand;
    public final ResourceLocation configPath;
    /**
     * Fixed for the life of this screen: picking another language opens a new screen instead. The
     * language button label is looked up from this code.
     */
    public final String currentLanguage;
    /**
     * Zero-based index into config.pages. Only changePage and reloadConfigFromResourcePack assign
     * it, and changePage keeps it within 0..size-1.
     */
    private int currentPage = 0;
    /**
     * Vertical pixel shift added to every element's y when drawing and hit testing, but never
     * stored into element.y. Dragging, the wheel and the arrow keys clamp it to -1000..1000, and a
     * page change resets it to 0.
     */
    private float scrollOffset = 0;
    /**
     * Set by a left click on empty space in view mode when dragging is allowed, and cleared on
     * left release; while it is set, vertical mouse motion changes scrollOffset.
     */
    private boolean isDragging = false;
    private int lastMouseX, lastMouseY;

    // 控制按钮
    private Button prevPageButton;
    private Button nextPageButton;
    private Button closeButton;
    private Button editButton;
    private Button languageButton;
    private Button copyJsonButton;
    private EditBox jsonEditBox;

    // 编辑器相关
    private boolean isEditMode = false;
    /**
     * Reference to an element object inside the current page's list. It is cleared on page change,
     * on either mode toggle, on deletion and on reload.
     */
    private ContentConfig.ElementConfig selectedElement = null;
    private boolean isDraggingElement = false;
    private boolean isResizingElement = false;
    /**
     * Mouse position at press time. Drags compute their delta from this fixed point rather than
     * from the previous event, so rounding does not build up over many events.
     */
    private int elementDragStartX, elementDragStartY;
    /**
     * Geometry parsed at press time without scrollOffset, in the same space as the stored x and y.
     * Adding the mouse delta to these values gives the new stored values.
     */
    private int elementOriginalX, elementOriginalY;
    private int elementOriginalWidth, elementOriginalHeight;
    private int resizeCorner = 0; // 0:none, 1:topLeft, 2:topRight, 3:bottomLeft, 4:bottomRight
    /**
     * Set and cleared together with showGrid by Shift press and release. While it is true, drag
     * and resize results are snapped to GRID_SIZE.
     */
    private boolean isShiftPressed = false;
    private boolean showGrid = false;

    // JSON 查看器
    private boolean isJsonViewMode = false;

    // 网格对齐设置
    private static final int GRID_SIZE = 10;
    private static final int GRID_COLOR = 0x20FFFFFF;

    /**
     * The title given to super is built once here by getTitleComponent, while renderTitle rebuilds
     * it from config on every frame.
     */
    public FileContentScreen(ContentConfig config, boolean isMainHand, ResourceLocation configPath, String language) {
        super(getTitleComponent(config));
        this.config = config;
        this.isMainHand = isMainHand;
        this.configPath = configPath;
        this.currentLanguage = language;
    }

    public FileContentScreen(ContentConfig config, boolean isMainHand, ResourceLocation configPath) {
        // Used when the caller gives no language; the language comes from
        // ContentConfigLoader.detectBestLanguage().
        this(config, isMainHand, configPath, ContentConfigLoader.detectBestLanguage());
    }

    /**
     * 获取屏幕标题Component，支持翻译键
     */
    private static Component getTitleComponent(ContentConfig config) {
        if (config == null || config.title == null || config.title.isEmpty()) {
            return Component.m_237115_("beyond.screen.content.default_title");
        }

        // 如果是翻译键（包含.），使用翻译组件
        if (config.title.contains(".")) {
            // Example: a title "book.intro" contains a dot and goes through m_237115_, while
            // "Intro" goes through m_237113_. Element text, button text and hover text use the
            // same dot rule.
            return Component.m_237115_(config.title);
        }

        // 否则使用普通文本组件
        return Component.m_237113_(config.title);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        LOGGER.info("Initializing FileContentScreen...");
        LOGGER.info("Config path: {}", configPath);
        LOGGER.info("Current page: {}", currentPage);
        LOGGER.info("Current language: {}", currentLanguage);

        // With f_96543_ = 320, centerX is 160, so the previous button spans 90..150 and the next
        // button 170..230, leaving a 20-pixel gap in the middle for the page indicator. Both sit
        // 40 above the f_96544_ edge.
        int centerX = this.f_96543_ / 2;
        int bottomY = this.f_96544_ - 40;

        // 添加语言切换按钮
        languageButton = Button.m_253074_(getLanguageButtonText(), button -> {
            openLanguageSelectScreen();
        }).m_252987_(this.f_96543_ - 80, 10, 70, 20).m_253136_();
        this.m_142416_(languageButton);

        // 添加编辑按钮
        editButton = Button.m_253074_(Component.m_237115_(isEditMode ? "beyond.screen.edit.view" : "beyond.screen.edit.edit"), button -> {
            toggleEditMode();
        }).m_252987_(10, 10, 60, 20).m_253136_();
        this.m_142416_(editButton);

        // 添加复制JSON按钮（仅在编辑模式显示）
        copyJsonButton = Button.m_253074_(Component.m_237115_("beyond.screen.edit.copy_json"), button -> {
            toggleJsonView();
        }).m_252987_(80, 10, 80, 20).m_253136_();
        copyJsonButton.f_93624_ = isEditMode; // 绑定到编辑模式状态
        this.m_142416_(copyJsonButton);

        // 初始化JSON编辑框
        // init starts from an empty widget list, so a box kept from before is no longer on screen.
        jsonEditBox = null;
        // Recreated only when the widgets are rebuilt while JSON view is on. The text is
        // regenerated from config through configToJson, so anything typed into an earlier box is
        // not carried over.
        if (isJsonViewMode) {
            jsonEditBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 150, 50, 300, 200,
                    Component.m_237115_("beyond.screen.edit.json_editor"));
            jsonEditBox.m_94199_(Integer.MAX_VALUE);
            jsonEditBox.m_94144_(ContentConfigLoader.configToJson(config));
            jsonEditBox.m_94194_(true);
            jsonEditBox.m_94186_(true);
            this.m_142416_(jsonEditBox);
        }

        // 添加分页按钮
        if (config.controls != null && config.controls.showPageButtons && config.pages.size() > 1) {
            int buttonWidth = 60;
            int buttonHeight = 20;

            prevPageButton = Button.m_253074_(Component.m_237113_("←"), button -> {
                // Reads currentPage at click time; changePage repeats the same range check.
                if (currentPage > 0) {
                    changePage(currentPage - 1);
                }
            }).m_252987_(centerX - buttonWidth - 10, bottomY, buttonWidth, buttonHeight).m_253136_();

            nextPageButton = Button.m_253074_(Component.m_237113_("→"), button -> {
                if (currentPage < config.pages.size() - 1) {
                    changePage(currentPage + 1);
                }
            }).m_252987_(centerX + 10, bottomY, buttonWidth, buttonHeight).m_253136_();

            this.m_142416_(prevPageButton);
            this.m_142416_(nextPageButton);

            // 初始状态
            updateButtonStates();
        }

        // 添加关闭按钮
        if (config.controls == null || config.controls.showCloseButton) {
            // Placed at f_96543_ - 160 with width 70, so it ends 10 before the language button
            // starts. It closes the screen through m_7379_.
            closeButton = Button.m_253074_(Component.m_237115_("gui.done"), button -> {
                this.m_7379_();
            }).m_252987_(this.f_96543_ - 160, 10, 70, 20).m_253136_();
            this.m_142416_(closeButton);
        }

        // Must run after all buttons are built, because it writes copyJsonButton, editButton and
        // languageButton without null checks.
        updateWidgetVisibility();
    }

    /**
     * Recomputes f_93624_ for every top-bar and paging widget from the two mode flags. In JSON
     * view the edit, language, close and paging buttons get false and the edit box gets true; the
     * copy button follows isEditMode alone.
     */
    private void updateWidgetVisibility() {
        // 控制JSON编辑框的可见性
        if (jsonEditBox != null) {
            jsonEditBox.f_93624_ = isJsonViewMode;
        }

        // 控制复制按钮的可见性
        copyJsonButton.f_93624_ = isEditMode;

        // 控制编辑按钮的可见性（JSON模式下隐藏）
        editButton.f_93624_ = !isJsonViewMode;

        // 控制语言按钮的可见性（JSON模式下隐藏）
        languageButton.f_93624_ = !isJsonViewMode;

        // 控制关闭按钮的可见性（JSON模式下隐藏）
        if (closeButton != null) {
            closeButton.f_93624_ = !isJsonViewMode;
        }

        // 控制分页按钮的可见性（JSON模式下隐藏）
        if (prevPageButton != null) {
            prevPageButton.f_93624_ = !isJsonViewMode;
        }
        if (nextPageButton != null) {
            nextPageButton.f_93624_ = !isJsonViewMode;
        }
    }

    /**
     * 获取语言按钮文本
     */
    private Component getLanguageButtonText() {
        // Looks up currentLanguage in the supported-language map. An unknown code falls back to
        // the beyond.screen.language key; a known one shows the short form from
        // getShortLanguageName.
        ContentConfigLoader.LanguageInfo currentLangInfo =
                ContentConfigLoader.getSupportedLanguages().get(currentLanguage);
        if (currentLangInfo != null) {
            return Component.m_237113_(getShortLanguageName(currentLangInfo.name));
        }
        return Component.m_237115_("beyond.screen.language");
    }

    /**
     * 获取语言简称
     */
    private String getShortLanguageName(String fullName) {
        // Substrings are tested in order and the first match wins; the first two tests give the
        // same result. A name matching none of them is cut to its first four characters:
        // "Nederlands" becomes "Nede", while "Türk" stays whole.
        if (fullName.contains("简体中文")) return "中文";
        if (fullName.contains("中文")) return "中文";
        if (fullName.contains("English")) return "EN";
        if (fullName.contains("日本語")) return "JP";
        if (fullName.contains("한국어")) return "KR";
        if (fullName.contains("Français")) return "FR";
        if (fullName.contains("Español")) return "ES";
        if (fullName.contains("Deutsch")) return "DE";
        if (fullName.contains("Русский")) return "RU";
        if (fullName.contains("Português")) return "PT";
        if (fullName.contains("Italiano")) return "IT";
        return fullName.length() > 4 ? fullName.substring(0, 4) : fullName;
    }

    /**
     * 打开语言选择界面
     */
    private void openLanguageSelectScreen() {
        // Replaces this screen with a LanguageSelectScreen that receives the same config object,
        // hand flag and path, so element edits made here remain in the config it gets.
        Minecraft.m_91087_().m_91152_(new LanguageSelectScreen(config, isMainHand, configPath, currentLanguage));
    }

    /**
     * 切换编辑模式
     */
    private void toggleEditMode() {
        // Switching in either direction drops the selection and any drag or resize in progress, so
        // a drag cannot continue into the other mode.
        isEditMode = !isEditMode;
        if (editButton != null) {
            editButton.m_93666_(Component.m_237115_(isEditMode ? "beyond.screen.edit.view" : "beyond.screen.edit.edit"));
        }

        // 更新复制按钮可见性
        if (copyJsonButton != null) {
            copyJsonButton.f_93624_ = isEditMode;
        }

        selectedElement = null;
        isDraggingElement = false;
        isResizingElement = false;

        // 如果退出编辑模式，也退出JSON视图
        if (!isEditMode) {
            // Leaving edit mode turns JSON view off directly instead of through toggleJsonView, so
            // no clipboard copy happens on this path.
            isJsonViewMode = false;
        }

        // 更新控件可见性
        updateWidgetVisibility();
    }

    /**
     * 切换JSON视图
     */
    private void toggleJsonView() {
        // On entry the JSON is regenerated from config every time, so it reflects the latest
        // drags. On exit the box's current text, including anything typed, is copied to the
        // clipboard and a status message is shown to the player.
        isJsonViewMode = !isJsonViewMode;
        if (isJsonViewMode) {
            String json = ContentConfigLoader.configToJson(config);
            // The box is created on first entry and reused afterwards, with only its text
            // replaced.
            if (jsonEditBox == null) {
                jsonEditBox = new EditBox(this.f_96547_, this.f_96543_ / 2 - 150, 50, 300, 200,
                        Component.m_237115_("beyond.screen.edit.json_editor"));
                jsonEditBox.m_94199_(Integer.MAX_VALUE);
                jsonEditBox.m_94144_(json);
                jsonEditBox.m_94186_(true);
                this.m_142416_(jsonEditBox);
            } else {
                jsonEditBox.m_94144_(json);
            }
            copyJsonButton.m_93666_(Component.m_237115_("beyond.screen.edit.copy_clipboard"));
        } else {
            // 退出JSON视图时，恢复复制按钮文本并复制到剪贴板
            copyJsonButton.m_93666_(Component.m_237115_("beyond.screen.edit.copy_json"));
            if (jsonEditBox != null) {
                Minecraft.m_91087_().f_91068_.m_90911_(jsonEditBox.m_94155_());
                // The message is only sent when f_96541_ and its f_91074_ are non-null; the
                // clipboard write above does not depend on them.
                if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                    this.f_96541_.f_91074_.m_5661_(
                            Component.m_237115_("beyond.screen.edit.copied_to_clipboard"), true);
                }
            }
        }

        // 更新控件可见性
        updateWidgetVisibility();
    }

    /**
     * Ignores out-of-range and same-page requests, so a "page:N" action pointing at the current
     * page keeps the scroll and the selection. A real change resets scrollOffset to 0, clears the
     * selection and updates the paging buttons.
     */
    private void changePage(int newPage) {
        if (newPage >= 0 && newPage < config.pages.size() && newPage != currentPage) {
            currentPage = newPage;
            scrollOffset = 0; // 重置滚动位置
            selectedElement = null;
            updateButtonStates();
        }
    }

    /**
     * f_93623_ follows whether a neighbouring page exists: on page index 0 of 3, previous gets
     * false and next gets true; on index 2 of 3 it is the other way round.
     */
    private void updateButtonStates() {
        if (prevPageButton != null) {
            prevPageButton.f_93623_ = currentPage > 0;
            prevPageButton.f_93624_ = config.controls != null && config.controls.showPageButtons;
        }
        if (nextPageButton != null) {
            nextPageButton.f_93623_ = currentPage < config.pages.size() - 1;
            nextPageButton.f_93624_ = config.controls != null && config.controls.showPageButtons;
        }
    }

    @Override
    public void m_88315_(@NotNull GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // Only one of the two views is drawn per frame; JSON view does not draw the page content
        // at all.
        if (isJsonViewMode) {
            renderJsonView(guiGraphics, mouseX, mouseY, partialTicks);
        } else {
            renderContentView(guiGraphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * 渲染JSON查看器
     */
    private void renderJsonView(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染背景
        m_280273_(guiGraphics);

        // 渲染标题
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("beyond.screen.edit.json_viewer"), this.f_96543_ / 2, 20, 0xFFFFFF);

        // 渲染说明
        guiGraphics.m_280653_(this.f_96547_, Component.m_237115_("beyond.screen.edit.json_instructions"), this.f_96543_ / 2, 35, 0xCCCCCC);

        // 渲染控件
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);

        // 渲染JSON编辑框
        if (jsonEditBox != null) {
            jsonEditBox.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * 渲染内容视图
     */
    private void renderContentView(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        // 渲染背景
        m_280273_(guiGraphics);

        // 渲染网格（编辑模式下）
        if (isEditMode && showGrid) {
            // The grid is drawn before the page background, so an opaque page colour or image
            // covers it.
            renderGrid(guiGraphics);
        }

        // 渲染当前页背景
        renderPageBackground(guiGraphics);

        // 渲染标题
        if (config.showTitle && config.title != null && !config.title.isEmpty()) {
            // The title is drawn before the elements, so an element placed at y 20 paints over it.
            renderTitle(guiGraphics);
        }

        // 渲染内容元素
        if (currentPage < config.pages.size()) {
            ContentConfig.PageConfig page = config.pages.get(currentPage);
            if (page != null && page.elements != null) {
                renderPageElements(guiGraphics, page, mouseX, mouseY);
            }
        }

        // 渲染页面指示器
        if ((config.controls == null || config.controls.showPageIndicator) && config.pages.size() > 1) {
            renderPageIndicator(guiGraphics);
        }

        // 渲染编辑器界面
        if (isEditMode) {
            // Handles are drawn after all elements so they stay on top. The widgets from super are
            // drawn last of all.
            if (selectedElement != null) {
                renderSelectionHandles(guiGraphics, selectedElement);
            }
            renderEditModeHint(guiGraphics);
        }

        // 渲染控件
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTicks);
    }

    /**
     * 渲染网格
     */
    private void renderGrid(GuiGraphics guiGraphics) {
        // Draws one-pixel lines every GRID_SIZE pixels over the whole f_96543_ by f_96544_ area;
        // with f_96543_ = 320 that gives 32 vertical lines at x = 0, 10, ..., 310.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 垂直线
        for (int x = 0; x < this.f_96543_; x += GRID_SIZE) {
            guiGraphics.m_280509_(x, 0, x + 1, this.f_96544_, GRID_COLOR);
        }

        // 水平线
        for (int y = 0; y < this.f_96544_; y += GRID_SIZE) {
            guiGraphics.m_280509_(0, y, this.f_96543_, y + 1, GRID_COLOR);
        }

        RenderSystem.disableBlend();
    }

    @Override
    public void m_280273_(GuiGraphics guiGraphics) {
        // Only a null style falls back to the fixed constant. A present style with a null or empty
        // backgroundColor makes parseColor return 0x00000000.
        int bgColor = config.style != null ? parseColor(config.style.backgroundColor) : 0x80000000;
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, bgColor);
    }

    private void renderPageBackground(GuiGraphics guiGraphics) {
        if (currentPage < config.pages.size()) {
            ContentConfig.PageConfig page = config.pages.get(currentPage);
            if (page == null) return;

            // 如果设置了背景色
            if (page.backgroundColor != null && !page.backgroundColor.isEmpty() &&
                    !page.backgroundColor.equals("#00000000")) {
                // "#00000000" is skipped before this call; parseColor would return 0x00000000 for
                // it anyway.
                int color = parseColor(page.backgroundColor);
                guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, color);
            }

            // 如果设置了背景图片
            if (page.background != null && !page.background.isEmpty()) {
                try {
                    // Paths without ':' get the beyond namespace in createResourceLocation. Any
                    // exception thrown in this block is swallowed, so the rest of the page still
                    // draws.
                    ResourceLocation bgImage = createResourceLocation(page.background);
                    if (bgImage != null) {
                        RenderSystem.enableBlend();
                        RenderSystem.defaultBlendFunc();
                        guiGraphics.m_280163_(bgImage, 0, 0, 0.0F, 0.0F,
                                this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
                        RenderSystem.disableBlend();
                    }
                } catch (Exception e) {
                    // 忽略背景图片加载错误
                }
            }
        }
    }

    private void renderTitle(GuiGraphics guiGraphics) {
        // Centred from the measured width: with f_96543_ = 320 and a 100-pixel title, titleX is
        // 110, drawn at y 20.
        int titleColor = config.style != null ? parseColor(config.style.titleColor) : 0xFFFFFF;
        Component titleComponent = getTitleComponent(config);

        int titleWidth = this.f_96547_.m_92852_(titleComponent);
        int titleX = (this.f_96543_ - titleWidth) / 2;
        int titleY = 20;

        guiGraphics.m_280430_(this.f_96547_, titleComponent, titleX, titleY, titleColor);
    }

    private void renderPageElements(GuiGraphics guiGraphics, ContentConfig.PageConfig page, int mouseX, int mouseY) {
        if (page.elements == null) return;

        // Elements are drawn in list order, so later entries paint over earlier ones;
        // findElementAt searches in reverse to match this.
        for (ContentConfig.ElementConfig element : page.elements) {
            renderElement(guiGraphics, element, mouseX, mouseY);
        }
    }

    private void renderElement(GuiGraphics guiGraphics, ContentConfig.ElementConfig element,
                               int mouseX, int mouseY) {
        if (element == null) return;

        // The stored x and y do not include scrolling: scrollOffset is truncated to int and added
        // to y only. An element lying fully outside 0..f_96544_ is skipped; for example y = -30
        // with height 20 ends at -10 and is not drawn.
        int x = parsePosition(element.x, true, this.f_96543_);
        int y = parsePosition(element.y, false, this.f_96544_) + (int) scrollOffset;
        int width = parseSize(element.width, true, this.f_96543_);
        int height = parseSize(element.height, false, this.f_96544_);

        // 检查是否在屏幕内
        if (y + height < 0 || y > this.f_96544_) {
            return;
        }

        // 编辑模式下的选择效果
        if (isEditMode && element == selectedElement) {
            // The selection border is drawn before the element, so the element's own content
            // paints over it.
            renderElementSelection(guiGraphics, x, y, width, height);
        }

        // 根据类型渲染
        switch (element.type) {
            case TEXT:
                renderTextElement(guiGraphics, element, x, y, width, height);
                break;
            case IMAGE:
                renderImageElement(guiGraphics, element, x, y, width, height);
                break;
            case TEXT_WITH_IMAGE:
                renderTextWithImageElement(guiGraphics, element, x, y, width, height);
                break;
            case BUTTON:
                renderButtonElement(guiGraphics, element, x, y, width, height, mouseX, mouseY);
                break;
        }
    }

    /**
     * Draws four one-pixel strips inside the element's box, so the border uses the element's
     * outermost pixels rather than surrounding them.
     */
    private void renderElementSelection(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        // 绘制选择框边框
        int borderColor = 0x80FFFFFF;
        guiGraphics.m_280509_(x, y, x + width, y + 1, borderColor);          // 上
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, borderColor); // 下
        guiGraphics.m_280509_(x, y, x + 1, y + height, borderColor);          // 左
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, borderColor); // 右

        RenderSystem.disableBlend();
    }

    /**
     * Each handle is an 8-pixel square centred on a corner and reaching 4 pixels outside the
     * element. getClickedCorner tests the same squares with inclusive bounds, so the two must
     * change together.
     */
    private void renderSelectionHandles(GuiGraphics guiGraphics, ContentConfig.ElementConfig element) {
        int x = parsePosition(element.x, true, this.f_96543_);
        int y = parsePosition(element.y, false, this.f_96544_) + (int) scrollOffset;
        int width = parseSize(element.width, true, this.f_96543_);
        int height = parseSize(element.height, false, this.f_96544_);

        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        int handleSize = 8;
        int handleColor = 0xFFFF0000; // 红色调整手柄

        // 绘制四个角的手柄
        guiGraphics.m_280509_(x - handleSize/2, y - handleSize/2, x + handleSize/2, y + handleSize/2, handleColor); // 左上
        guiGraphics.m_280509_(x + width - handleSize/2, y - handleSize/2, x + width + handleSize/2, y + handleSize/2, handleColor); // 右上
        guiGraphics.m_280509_(x - handleSize/2, y + height - handleSize/2, x + handleSize/2, y + height + handleSize/2, handleColor); // 左下
        guiGraphics.m_280509_(x + width - handleSize/2, y + height - handleSize/2, x + width + handleSize/2, y + height + handleSize/2, handleColor); // 右下

        RenderSystem.disableBlend();
    }

    private void renderEditModeHint(GuiGraphics guiGraphics) {
        String hint;
        if (selectedElement != null) {
            // These hints are literal text through m_237113_, unlike the translation keys used for
            // the other labels.
            hint = "Shift: Grid snap | Delete: Remove element | F2: View JSON";
        } else {
            hint = "Click element to select | Shift: Show grid | F2: View JSON";
        }

        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_(hint), this.f_96543_ / 2, 35, 0xFFFF00);
    }

    private void renderTextElement(GuiGraphics guiGraphics, ContentConfig.ElementConfig element,
                                   int x, int y, int width, int height) {
        String text = element.content;
        if (text == null || text.isEmpty()) {
            return;
        }

        int color = parseColor(element.color);
        // Bold, italic and underline are each applied only when their flag is set, starting from
        // f_131099_.
        Style style = Style.f_131099_;

        // 应用文本样式
        if (element.bold) style = style.m_131136_(true);
        if (element.italic) style = style.m_131155_(true);
        if (element.underlined) style = style.m_131162_(true);

        Component textComponent;
        // Any text containing a '.' takes the m_237115_ path, including ordinary sentences such as
        // "Hello. World".
        if (text.contains(".")) {
            textComponent = Component.m_237115_(text).m_130948_(style);
        } else {
            textComponent = Component.m_237113_(text).m_130948_(style);
        }

        int textWidth = this.f_96547_.m_92852_(textComponent);

        // 处理对齐方式
        int renderX = x;
        int renderY = y;

        // alignment is lower-cased, so "Center" also matches, and unknown values fall back to
        // left. Example: x = 10, width = 200, textWidth = 60 gives 80 for center and 150 for
        // right.
        switch (element.alignment.toLowerCase()) {
            case "center":
                renderX = x + (width - textWidth) / 2;
                break;
            case "right":
                renderX = x + width - textWidth;
                break;
            case "left":
            default:
                break;
        }

        // 如果有多行文本，需要处理
        if (text.contains("\n")) {
            // Each line applies the dot test on its own and is aligned on its own against the
            // element width, instead of using the whole text's position. Lines are spaced by
            // f_92710_ plus 2 pixels.
            String[] lines = text.split("\n");
            int lineHeight = this.f_96547_.f_92710_ + 2;

            for (int i = 0; i < lines.length; i++) {
                Component lineComponent;
                if (lines[i].contains(".")) {
                    lineComponent = Component.m_237115_(lines[i]).m_130948_(style);
                } else {
                    lineComponent = Component.m_237113_(lines[i]).m_130948_(style);
                }

                int lineY = renderY + i * lineHeight;

                // Lines lying fully outside 0..f_96544_ are skipped one by one, so a long text
                // that is partly scrolled off still draws its visible lines.
                if (lineY + lineHeight >= 0 && lineY <= this.f_96544_) {
                    // 重新计算每行的对齐
                    switch (element.alignment.toLowerCase()) {
                        case "center":
                            int lineWidth = this.f_96547_.m_92852_(lineComponent);
                            guiGraphics.m_280430_(this.f_96547_, lineComponent,
                                    x + (width - lineWidth) / 2, lineY, color);
                            break;
                        case "right":
                            lineWidth = this.f_96547_.m_92852_(lineComponent);
                            guiGraphics.m_280430_(this.f_96547_, lineComponent,
                                    x + width - lineWidth, lineY, color);
                            break;
                        case "left":
                        default:
                            guiGraphics.m_280430_(this.f_96547_, lineComponent, x, lineY, color);
                            break;
                    }
                }
            }
        } else {
            // 单行文本
            if (element.scale != 1.0f) {
                // For a non-unit scale, the transform moves to (renderX, renderY) and the text is
                // drawn at 0,0, so it grows right and down from the aligned start. The alignment
                // offset was computed from the unscaled width.
                guiGraphics.m_280168_().m_85836_();
                guiGraphics.m_280168_().m_252880_(renderX, renderY, 0);
                guiGraphics.m_280168_().m_85841_(element.scale, element.scale, 1);
                guiGraphics.m_280430_(this.f_96547_, textComponent, 0, 0, color);
                guiGraphics.m_280168_().m_85849_();
            } else {
                guiGraphics.m_280430_(this.f_96547_, textComponent, renderX, renderY, color);
            }
        }
    }

    private void renderImageElement(GuiGraphics guiGraphics, ContentConfig.ElementConfig element,
                                    int x, int y, int width, int height) {
        String imagePath = element.imagePath;
        // A missing path and a path that cannot be turned into a ResourceLocation both show the
        // red placeholder instead of nothing.
        if (imagePath == null || imagePath.isEmpty()) {
            // 如果没有图片路径，显示错误占位符
            renderMissingImage(guiGraphics, x, y, width, height);
            return;
        }

        try {
            ResourceLocation imageLocation = createResourceLocation(imagePath);
            if (imageLocation == null) {
                renderMissingImage(guiGraphics, x, y, width, height);
                return;
            }

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            // 图片适应策略
            int drawWidth = width;
            int drawHeight = height;
            int drawX = x;
            int drawY = y;

            // fitMode only matters when maintainAspectRatio is set. Example, a 200x100 box (ratio
            // 2.0 > 1.333): contain draws 133x100 at x + 33; cover draws 200x150 at y - 25,
            // reaching 25 pixels past the top and bottom edges; fill keeps 200x100.
            if (element.maintainAspectRatio) {
                float aspectRatio = 4.0f / 3.0f; // 假设原始宽高比为4:3
                float containerRatio = (float) width / height;

                switch (element.fitMode.toLowerCase()) {
                    case "contain":
                        if (containerRatio > aspectRatio) {
                            drawHeight = height;
                            drawWidth = (int)(height * aspectRatio);
                        } else {
                            drawWidth = width;
                            drawHeight = (int)(width / aspectRatio);
                        }
                        break;
                    case "cover":
                        if (containerRatio > aspectRatio) {
                            drawWidth = width;
                            drawHeight = (int)(width / aspectRatio);
                        } else {
                            drawHeight = height;
                            drawWidth = (int)(height * aspectRatio);
                        }
                        break;
                    case "fill":
                    default:
                        // 不维持比例，填充容器
                        break;
                }

                // 居中图片
                drawX = x + (width - drawWidth) / 2;
                drawY = y + (height - drawHeight) / 2;
            }

            guiGraphics.m_280163_(imageLocation, drawX, drawY, 0.0F, 0.0F,
                    drawWidth, drawHeight, drawWidth, drawHeight);

            RenderSystem.disableBlend();
        } catch (Exception e) {
            // Any exception while building or drawing the image falls back to the placeholder over
            // the full element box.
            renderMissingImage(guiGraphics, x, y, width, height);
        }
    }

    /**
     * The label is centred with 8 used as its height: a box 100 high puts the text at y + 46.
     */
    private void renderMissingImage(GuiGraphics guiGraphics, int x, int y, int width, int height) {
        // 绘制半透明红色底和文字提示
        guiGraphics.m_280509_(x, y, x + width, y + height, 0x44FF0000);

        Component errorText = Component.m_237115_("beyond.screen.content.missing_image");
        int textWidth = this.f_96547_.m_92852_(errorText);
        int textX = x + (width - textWidth) / 2;
        int textY = y + (height - 8) / 2;

        guiGraphics.m_280430_(this.f_96547_, errorText, textX, textY, 0xFF0000);
    }

    private void renderTextWithImageElement(GuiGraphics guiGraphics, ContentConfig.ElementConfig element,
                                            int x, int y, int width, int height) {
        // 先绘制图片（占上部分70%）
        int imageHeight = (int)(height * 0.7f);
        int textHeight = height - imageHeight;

        renderImageElement(guiGraphics, element, x, y, width, imageHeight);

        // 再绘制文字（占下部分30%）
        if (element.content != null && !element.content.isEmpty()) {
            renderTextElement(guiGraphics, element, x, y + imageHeight, width, textHeight);
        }
    }

    private void renderButtonElement(GuiGraphics guiGraphics, ContentConfig.ElementConfig element,
                                     int x, int y, int width, int height, int mouseX, int mouseY) {
        // The hover test is inclusive on all four edges, the same test the click handler uses, so
        // clicks register exactly where hover colours show.
        boolean isHovered = mouseX >= x && mouseX <= x + width &&
                mouseY >= y && mouseY <= y + height;

        // 绘制按钮背景
        String buttonColorHex;
        // With a style present, a null hover or normal colour goes through parseColor to
        // 0x00000000. Only when there is no style are the fixed strings used.
        if (config.style != null) {
            buttonColorHex = isHovered ? config.style.buttonHoverColor : config.style.buttonColor;
        } else {
            buttonColorHex = isHovered ? "#FFFFFFFF" : "#80FFFFFF";
        }

        int buttonColor = parseColor(buttonColorHex);
        guiGraphics.m_280509_(x, y, x + width, y + height, buttonColor);

        // 绘制按钮边框
        int borderColor = 0xFF000000; // 黑边框
        guiGraphics.m_280509_(x, y, x + width, y + 1, borderColor); // 上
        guiGraphics.m_280509_(x, y + height - 1, x + width, y + height, borderColor); // 下
        guiGraphics.m_280509_(x, y, x + 1, y + height, borderColor); // 左
        guiGraphics.m_280509_(x + width - 1, y, x + width, y + height, borderColor); // 右

        // 绘制按钮文字
        if (element.content != null && !element.content.isEmpty()) {
            Component text;
            if (element.content.contains(".")) {
                text = Component.m_237115_(element.content);
            } else {
                text = Component.m_237113_(element.content);
            }

            int textWidth = this.f_96547_.m_92852_(text);
            int textX = x + (width - textWidth) / 2;
            // Centres the text vertically by f_92710_ and horizontally by its measured width.
            int textY = y + (height - this.f_96547_.f_92710_) / 2;

            guiGraphics.m_280430_(this.f_96547_, text, textX, textY, parseColor(element.color));

            // 显示悬停提示
            if (isHovered && element.hoverText != null && !element.hoverText.isEmpty()) {
                Component hoverText;
                if (element.hoverText.contains(".")) {
                    hoverText = Component.m_237115_(element.hoverText);
                } else {
                    hoverText = Component.m_237113_(element.hoverText);
                }
                guiGraphics.m_280557_(this.f_96547_, hoverText, mouseX, mouseY);
            }
        }
    }

    private void renderPageIndicator(GuiGraphics guiGraphics) {
        // Shows a 1-based number: index 0 of 5 reads "1/5". It is drawn at f_96544_ - 30, in the
        // paging buttons' row and centred in the 20-pixel gap between them.
        String indicator = String.format("%d/%d", currentPage + 1, config.pages.size());
        int indicatorWidth = this.f_96547_.m_92895_(indicator);
        int indicatorX = (this.f_96543_ - indicatorWidth) / 2;
        int indicatorY = this.f_96544_ - 30;

        guiGraphics.m_280488_(this.f_96547_, indicator, indicatorX, indicatorY, 0xFFFFFF);
    }

    // 位置解析（支持百分比和像素值）
    private int parsePosition(String positionStr, boolean isWidth, int reference) {
        // Accepts "N%" of reference, "Npx" or a bare integer; anything empty or unparseable gives
        // 0. With reference 320: "25%" gives 80, "12.5%" gives 40, " 15px " gives 15 after
        // trimming, and "1.5" gives 0 because bare values go through Integer.parseInt. The suffix
        // check is case-sensitive here, so "15PX" also gives 0.
        if (positionStr == null || positionStr.isEmpty()) return 0;

        positionStr = positionStr.trim();

        try {
            if (positionStr.endsWith("%")) {
                float percent = Float.parseFloat(positionStr.replace("%", "")) / 100.0f;
                return (int)(reference * percent);
            } else if (positionStr.endsWith("px")) {
                return Integer.parseInt(positionStr.replace("px", "").trim());
            } else {
                return Integer.parseInt(positionStr);
            }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // 尺寸解析
    private int parseSize(String sizeStr, boolean isWidth, int reference) {
        // Unlike parsePosition, failures fall back to a default instead of 0: the full reference
        // for widths and 20 for heights. "auto" gives the same defaults, and the input is
        // lower-cased, so "50PX" gives 50. Negative numbers pass through unchanged.
        if (sizeStr == null || sizeStr.isEmpty()) {
            return isWidth ? reference : 20; // 默认值
        }

        sizeStr = sizeStr.trim().toLowerCase();

        if ("auto".equals(sizeStr)) {
            return isWidth ? reference : 20;
        }

        try {
            if (sizeStr.endsWith("%")) {
                float percent = Float.parseFloat(sizeStr.replace("%", "")) / 100.0f;
                return (int)(reference * percent);
            } else if (sizeStr.endsWith("px")) {
                return Integer.parseInt(sizeStr.replace("px", "").trim());
            } else {
                return Integer.parseInt(sizeStr);
            }
        } catch (NumberFormatException e) {
            return isWidth ? reference : 20;
        }
    }

    private int parseColor(String colorStr) {
        // "#RRGGBB" gets full alpha OR-ed in, so "#FF8800" gives 0xFFFF8800. A string without '#',
        // any other digit count such as "#FFF", and bad hex all give 0xFFFFFFFF; null, empty and
        // "#00000000" give 0.
        if (colorStr == null || colorStr.isEmpty() || colorStr.equals("#00000000")) {
            return 0x00000000;
        }

        try {
            if (!colorStr.startsWith("#")) {
                return 0xFFFFFFFF;
            }

            String hex = colorStr.substring(1);
            if (hex.length() == 6) {
                return 0xFF000000 | Integer.parseInt(hex, 16);
            } else if (hex.length() == 8) {
                // Parsed as a long because 8-digit values at or above 0x80000000 overflow
                // Integer.parseInt. The cast keeps the low 32 bits, so "CC112233" becomes the
                // negative int 0xCC112233.
                return (int) Long.parseLong(hex, 16);
            }
        } catch (NumberFormatException e) {
            return 0xFFFFFFFF;
        }

        return 0xFFFFFFFF;
    }

    // 安全创建ResourceLocation
    private ResourceLocation createResourceLocation(String path) {
        // "textures/gui/page1.png" becomes "beyond:textures/gui/page1.png", and a path that
        // already contains ':' is used as is. An exception from the constructor turns into null,
        // which callers treat as a missing image.
        if (path == null || path.isEmpty()) {
            return null;
        }

        try {
            // 确保有命名空间
            if (!path.contains(":")) {
                path = "beyond:" + path;
            }
            return new ResourceLocation(path);
        } catch (Exception e) {
            return null;
        }
    }

    // 鼠标交互处理

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // In JSON view, clicks go only to the widgets. Otherwise the widgets get the first chance,
        // then edit mode, then button elements, then page dragging, in that order.
        if (isJsonViewMode) {
            return super.m_6375_(mouseX, mouseY, button);
        }

        // 先检查是否点击了按钮
        boolean buttonClicked = super.m_6375_(mouseX, mouseY, button);
        if (buttonClicked) return true;

        // In edit mode every left click is consumed, even on empty space where it clears the
        // selection, so button elements never fire and page dragging never starts.
        if (isEditMode && button == 0) { // 左键编辑模式
            ContentConfig.PageConfig page = getCurrentPage();
            if (page != null && page.elements != null) {
                // 检查是否点击了调整手柄
                if (selectedElement != null) {
                    // The handles of the current selection are tested before element hit testing
                    // because they reach 4 pixels outside the element and can overlap its
                    // neighbours.
                    int corner = getClickedCorner(selectedElement, (int) mouseX, (int) mouseY);
                    if (corner > 0) {
                        isResizingElement = true;
                        resizeCorner = corner;
                        elementDragStartX = (int) mouseX;
                        elementDragStartY = (int) mouseY;
                        // The original geometry is taken without scrollOffset, matching how x and
                        // y are stored, while the start point is in screen space; only the
                        // difference between mouse positions is used later.
                        elementOriginalX = parsePosition(selectedElement.x, true, this.f_96543_);
                        elementOriginalY = parsePosition(selectedElement.y, false, this.f_96544_);
                        elementOriginalWidth = parseSize(selectedElement.width, true, this.f_96543_);
                        elementOriginalHeight = parseSize(selectedElement.height, false, this.f_96544_);
                        return true;
                    }
                }

                // 检查是否点击了元素
                ContentConfig.ElementConfig clickedElement = findElementAt((int) mouseX, (int) mouseY);
                if (clickedElement != null) {
                    // Selecting and starting a move happen on the same click; the original width
                    // and height are not captured because a move never changes the size.
                    selectedElement = clickedElement;
                    isDraggingElement = true;
                    elementDragStartX = (int) mouseX;
                    elementDragStartY = (int) mouseY;
                    elementOriginalX = parsePosition(selectedElement.x, true, this.f_96543_);
                    elementOriginalY = parsePosition(selectedElement.y, false, this.f_96544_);
                    return true;
                } else {
                    selectedElement = null;
                }
            }
            return true;
        }

        // 检查是否点击了按钮元素（非编辑模式）
        if (button == 0 && !isEditMode) { // 左键
            // Button elements are tested in list order, and only the first hit's clickAction runs.
            ContentConfig.PageConfig page = getCurrentPage();
            if (page != null && page.elements != null) {
                for (ContentConfig.ElementConfig element : page.elements) {
                    if (element != null && element.type == ContentConfig.ElementType.BUTTON) {
                        int x = parsePosition(element.x, true, this.f_96543_);
                        int y = parsePosition(element.y, false, this.f_96544_) + (int) scrollOffset;
                        int width = parseSize(element.width, true, this.f_96543_);
                        int height = parseSize(element.height, false, this.f_96544_);

                        if (mouseX >= x && mouseX <= x + width &&
                                mouseY >= y && mouseY <= y + height) {
                            handleClickAction(element.clickAction);
                            return true;
                        }
                    }
                }
            }
        }

        // 开始拖动页面
        if (button == 0 && !isEditMode && (config.controls == null || config.controls.allowDrag)) {
            // Any left click not taken by a widget or a button element starts page dragging when
            // allowed, and records the press point for m_7979_.
            isDragging = true;
            lastMouseX = (int) mouseX;
            lastMouseY = (int) mouseY;
            return true;
        }

        return false;
    }

    /**
     * Returns null when currentPage is past the end of the list; changePage never sets a negative
     * index.
     */
    private ContentConfig.PageConfig getCurrentPage() {
        if (currentPage < config.pages.size()) {
            return config.pages.get(currentPage);
        }
        return null;
    }

    /**
     * Returns 1 to 4 for top-left, top-right, bottom-left and bottom-right, and the first match
     * wins. On an element 6 wide, the left squares cover x-4..x+4 and the right ones x+2..x+10, so
     * a point in x+2..x+4 reports the left corner.
     */
    private int getClickedCorner(ContentConfig.ElementConfig element, int mouseX, int mouseY) {
        int x = parsePosition(element.x, true, this.f_96543_);
        int y = parsePosition(element.y, false, this.f_96544_) + (int) scrollOffset;
        int width = parseSize(element.width, true, this.f_96543_);
        int height = parseSize(element.height, false, this.f_96544_);

        int handleSize = 8;

        // 检查四个角
        if (mouseX >= x - handleSize/2 && mouseX <= x + handleSize/2 &&
                mouseY >= y - handleSize/2 && mouseY <= y + handleSize/2) {
            return 1; // 左上
        }
        if (mouseX >= x + width - handleSize/2 && mouseX <= x + width + handleSize/2 &&
                mouseY >= y - handleSize/2 && mouseY <= y + handleSize/2) {
            return 2; // 右上
        }
        if (mouseX >= x - handleSize/2 && mouseX <= x + handleSize/2 &&
                mouseY >= y + height - handleSize/2 && mouseY <= y + height + handleSize/2) {
            return 3; // 左下
        }
        if (mouseX >= x + width - handleSize/2 && mouseX <= x + width + handleSize/2 &&
                mouseY >= y + height - handleSize/2 && mouseY <= y + height + handleSize/2) {
            return 4; // 右下
        }

        return 0; // 没有点击手柄
    }

    private ContentConfig.ElementConfig findElementAt(int mouseX, int mouseY) {
        ContentConfig.PageConfig page = getCurrentPage();
        if (page != null && page.elements != null) {
            // 从后往前查找（后添加的元素在上层）
            for (int i = page.elements.size() - 1; i >= 0; i--) {
                ContentConfig.ElementConfig element = page.elements.get(i);
                if (element == null) continue;

                int x = parsePosition(element.x, true, this.f_96543_);
                int y = parsePosition(element.y, false, this.f_96544_) + (int) scrollOffset;
                int width = parseSize(element.width, true, this.f_96543_);
                int height = parseSize(element.height, false, this.f_96544_);

                // Uses the same inclusive box and scrollOffset as drawing; null entries are
                // skipped.
                if (mouseX >= x && mouseX <= x + width &&
                        mouseY >= y && mouseY <= y + height) {
                    return element;
                }
            }
        }
        return null;
    }

    private void handleClickAction(String clickAction) {
        // Only the "page:" prefix is recognised, and its number is 1-based, so "page:3" targets
        // index 2. Out-of-range numbers are dropped by changePage and non-numbers by the catch;
        // any other action string does nothing.
        if (clickAction == null || clickAction.isEmpty()) return;

        // 例如："page:2" 表示跳转到第2页
        if (clickAction.startsWith("page:")) {
            try {
                int targetPage = Integer.parseInt(clickAction.substring(5)) - 1;
                changePage(targetPage);
            } catch (NumberFormatException e) {
                // 无效的页码
            }
        }
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // All three drag states end on left release in every mode, so no drag outlives the button
        // press.
        if (button == 0) { // 左键释放
            isDragging = false;
            isDraggingElement = false;
            isResizingElement = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (isJsonViewMode) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        if (isEditMode) {
            if (isDraggingElement && selectedElement != null && button == 0) {
                // 拖动元素
                int deltaX = (int) mouseX - elementDragStartX;
                int deltaY = (int) mouseY - elementDragStartY;

                int newX = elementOriginalX + deltaX;
                int newY = elementOriginalY + deltaY;

                // 网格对齐
                if (isShiftPressed) {
                    newX = snapToGrid(newX);
                    newY = snapToGrid(newY);
                }

                // 限制在屏幕内
                newX = Math.max(0, Math.min(newX, this.f_96543_ - 50));
                newY = Math.max(0, Math.min(newY, this.f_96544_ - 50));

                // Moving rewrites x and y as pixel strings, so a percentage position becomes
                // absolute from the first drag event on.
                selectedElement.x = newX + "px";
                selectedElement.y = newY + "px";
                return true;
            }

            if (isResizingElement && selectedElement != null && button == 0) {
                // 调整大小
                int deltaX = (int) mouseX - elementDragStartX;
                int deltaY = (int) mouseY - elementDragStartY;

                int newWidth = elementOriginalWidth;
                int newHeight = elementOriginalHeight;
                int newX = elementOriginalX;
                int newY = elementOriginalY;

                // Moving a left or top edge shifts the origin and shrinks the size by the same
                // delta, which keeps the opposite edge fixed. Example: bottom-right on 100x50 with
                // the mouse moved +30,-40 gives 130x10, which the minimum then raises to 130x20.
                switch (resizeCorner) {
                    case 1: // 左上
                        newX = elementOriginalX + deltaX;
                        newY = elementOriginalY + deltaY;
                        newWidth = elementOriginalWidth - deltaX;
                        newHeight = elementOriginalHeight - deltaY;
                        break;
                    case 2: // 右上
                        newY = elementOriginalY + deltaY;
                        newWidth = elementOriginalWidth + deltaX;
                        newHeight = elementOriginalHeight - deltaY;
                        break;
                    case 3: // 左下
                        newX = elementOriginalX + deltaX;
                        newWidth = elementOriginalWidth - deltaX;
                        newHeight = elementOriginalHeight + deltaY;
                        break;
                    case 4: // 右下
                        newWidth = elementOriginalWidth + deltaX;
                        newHeight = elementOriginalHeight + deltaY;
                        break;
                }

                // 网格对齐
                if (isShiftPressed) {
                    newX = snapToGrid(newX);
                    newY = snapToGrid(newY);
                    newWidth = snapToGrid(newWidth);
                    newHeight = snapToGrid(newHeight);
                }

                // 最小尺寸限制
                newWidth = Math.max(20, newWidth);
                newHeight = Math.max(20, newHeight);

                // 限制在屏幕内
                newX = Math.max(0, Math.min(newX, this.f_96543_ - newWidth));
                newY = Math.max(0, Math.min(newY, this.f_96544_ - newHeight));

                selectedElement.x = newX + "px";
                selectedElement.y = newY + "px";
                // Width and height are also stored as px strings, replacing any "%" or "auto"
                // value.
                selectedElement.width = newWidth + "px";
                selectedElement.height = newHeight + "px";
                return true;
            }
        } else if (isDragging && button == 0 && (config.controls == null || config.controls.allowDrag)) {
            // 拖动页面
            scrollOffset += mouseY - lastMouseY;
            scrollOffset = Mth.m_14036_(scrollOffset, -1000.0F, 1000.0F);
            lastMouseY = (int) mouseY;
            return true;
        }
        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    private int snapToGrid(int value) {
        // Rounds to the nearest multiple of GRID_SIZE with Math.round's half-up rule: 14 gives 10,
        // 15 gives 20, -15 gives -10 and -16 gives -20.
        return Math.round(value / (float)GRID_SIZE) * GRID_SIZE;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        if (isJsonViewMode && jsonEditBox != null) {
            return false; // JSON编辑框获得滚动事件
        }

        // Only a non-null controls with allowMouseScroll false turns wheel scrolling off; null
        // controls allow it.
        if (config.controls != null && !config.controls.allowMouseScroll) {
            return super.m_6050_(mouseX, mouseY, delta);
        }

        // Each wheel step moves 20 pixels, and wheeling down moves the content up. The same ±1000
        // clamp applies as for dragging and arrow keys.
        scrollOffset += delta * 20;
        scrollOffset = Mth.m_14036_(scrollOffset, -1000.0F, 1000.0F);
        return true;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Keys are handled in this order: JSON view first, with its own Escape and Ctrl+C, then
        // Shift, then edit-mode keys, then navigation. The first branch that returns true wins, so
        // Escape in edit mode leaves edit mode instead of closing the screen.
        if (isJsonViewMode) {
            // JSON视图模式下的键盘处理
            if (keyCode == 256) { // ESC
                toggleJsonView();
                return true;
            }
            if (keyCode == 67 && (modifiers & 2) != 0) { // Ctrl+C
                if (jsonEditBox != null) {
                    Minecraft.m_91087_().f_91068_.m_90911_(jsonEditBox.m_94155_());
                    if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                        this.f_96541_.f_91074_.m_5661_(
                                Component.m_237115_("beyond.screen.edit.copied_to_clipboard"), true);
                    }
                }
                return true;
            }
            return super.m_7933_(keyCode, scanCode, modifiers);
        }

        // Shift is checked before the edit-mode check, so it sets showGrid in view mode too,
        // though renderGrid only runs in edit mode.
        if (keyCode == 340 || keyCode == 344) { // Shift键
            isShiftPressed = true;
            showGrid = true;
            return true;
        }

        if (isEditMode) {
            if (keyCode == 256) { // ESC
                toggleEditMode();
                return true;
            }
            if (keyCode == 291) { // F2 - JSON查看器
                toggleJsonView();
                return true;
            }
            // Delete with nothing selected falls through to navigation and then to super.
            if (keyCode == 261) { // Delete
                if (selectedElement != null) {
                    deleteSelectedElement();
                    return true;
                }
            }
        }

        // 检查是否启用键盘导航
        if (config.controls == null || config.controls.allowKeyboardNavigation) {
            // With navigation turned off, Escape is not handled here and goes to super.
            if (keyCode == 256) { // ESC
                this.m_7379_();
                return true;
            } else if (keyCode == 263) { // ←
                // At the first or last page, left or right does not return here and falls through
                // to super.
                if (currentPage > 0) {
                    changePage(currentPage - 1);
                    return true;
                }
            } else if (keyCode == 262) { // →
                if (currentPage < config.pages.size() - 1) {
                    changePage(currentPage + 1);
                    return true;
                }
            } else if (keyCode == 264) { // ↓
                // Down subtracts 10 and up adds 10, so the down arrow moves content up, the same
                // direction as wheeling down.
                scrollOffset -= 10;
                scrollOffset = Mth.m_14036_(scrollOffset, -1000.0F, 1000.0F);
                return true;
            } else if (keyCode == 265) { // ↑
                scrollOffset += 10;
                scrollOffset = Mth.m_14036_(scrollOffset, -1000.0F, 1000.0F);
                return true;
            }
        }

        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // Releasing either Shift clears both flags, even if the other Shift key is still held.
        if (keyCode == 340 || keyCode == 344) { // Shift键
            isShiftPressed = false;
            showGrid = false;
            return true;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    private void deleteSelectedElement() {
        if (selectedElement == null) return;

        ContentConfig.PageConfig page = getCurrentPage();
        if (page != null && page.elements != null) {
            // List.remove changes the shared config. If the page is gone, the selection stays and
            // no message is shown.
            page.elements.remove(selectedElement);
            selectedElement = null;

            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237115_("beyond.screen.edit.element_deleted"), true);
            }
        }
    }

    /**
     * 检查玩家是否有开发标签
     * The tag and the data flag set by the dev tag command stay on the server, so the integrated
     * server's copy of the player is read; on a remote server this is false.
     */
    public boolean checkDevTag() {
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.m_91092_() == null || minecraft.f_91074_ == null) {
            return false;
        }
        // Looks the local player up by the m_20148_ value of f_91074_ in the integrated server's
        // list, and accepts either the "beyond_dev" entry in m_19880_() or a true "beyond_dev"
        // flag in getPersistentData().
        ServerPlayer player = minecraft.m_91092_().m_6846_().m_11259_(minecraft.f_91074_.m_20148_());
        return player != null && (player.m_19880_().contains("beyond_dev")
                || player.getPersistentData().m_128471_("beyond_dev"));
    }

    /**
     * 保存到资源包后重新加载配置
     * The saved content is already in config; the cache is cleared and the view starts again at
     * the first page.
     */
    public void reloadConfigFromResourcePack() {
        // Resets page, scroll and selection like a page change does, but always to index 0 and
        // without calling updateButtonStates.
        ContentConfigLoader.clearCache();
        currentPage = 0;
        scrollOffset = 0;
        selectedElement = null;
    }

    @Override
    public boolean m_7043_() {
        return false; // 不暂停游戏
    }

    @Override
    public void m_7379_() {
        super.m_7379_();
    }
}
