/*
 * Plain data tree that ContentConfigLoader reads from and writes to JSON through Gson: a title, a
 * list of pages each holding positioned elements, plus style and control settings. Field
 * initialisers act as defaults for keys absent from the JSON, so a partial file still yields
 * usable values. Positions, sizes and colours are kept as raw strings; nothing in this class
 * parses them.
 */
package beyond.client.screen.config;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 内容配置数据类 - 用于JSON序列化存储
 */
public class ContentConfig {
    public String title = "";
    public boolean showTitle = true;
    /**
     * Each entry is one page; an empty list, as in EMPTY, means there are no pages at all.
     */
    public List<PageConfig> pages = new ArrayList<>();
    public StyleConfig style = new StyleConfig();
    public ControlConfig controls = new ControlConfig();

    public static class PageConfig {
        public List<ElementConfig> elements = new ArrayList<>();
        public String background = "";  // textures/gui/xxx.png
        public String backgroundColor = "#00000000"; // ARGB 背景颜色
    }

    public static class ElementConfig {
        public ElementType type = ElementType.TEXT;
        public String content = "";
        public String x = "0%";  // 坐标，如 "0%"
        public String y = "0%";
        public String width = "100%";
        public String height = "auto";
        public String color = "#FFFFFF";
        public int fontSize = 16;
        public boolean bold = false;
        public boolean italic = false;
        public boolean underlined = false;
        public String alignment = "left";  // 对齐方式
        public float scale = 1.0f;
        /**
         * The JSON key is "image", not "imagePath", so a file that uses "imagePath" leaves this at
         * its empty default.
         */
        @SerializedName("image")
        public String imagePath = "";  // 图片路径（如 "textures/gui/xxx.png"）
        public boolean maintainAspectRatio = true;  // 是否保持宽高比
        public String fitMode = "contain";  // 图片填充模式
        public String clickAction = "";  // 点击动作
        public String hoverText = "";  // 悬停文本
        /**
         * Stays null unless the JSON gives an animation object, so readers must check for null
         * before use.
         */
        public AnimationConfig animation = null;  // 动画配置
    }

    public static class StyleConfig {
        public String backgroundColor = "#80000000"; // ARGB
        public String titleColor = "#FFFFFF";
        public int titleFontSize = 20;
        public String buttonColor = "#80FFFFFF";
        public String buttonHoverColor = "#FFFFFFFF";
        public String scrollbarColor = "#C0C0C0";
        public String textColor = "#FFFFFF";
    }

    public static class ControlConfig {
        public boolean showPageButtons = true;
        public boolean showCloseButton = true;
        public boolean showZoomButtons = false;
        public boolean showPageIndicator = true;
        public boolean allowKeyboardNavigation = true;
        public boolean allowMouseScroll = true;
        public boolean allowDrag = true;
    }

    public enum ElementType {
        TEXT,
        IMAGE,
        /**
         * The annotation repeats the constant's own name, so the JSON spelling is the same as
         * without it.
         */
        @SerializedName("TEXT_WITH_IMAGE")
        TEXT_WITH_IMAGE,
        BUTTON
    }

    public enum AnimationType {
        NONE,
        FADE,        // 淡入淡出
        SLIDE,       // 滑动
        SCALE,       // 缩放
        @SerializedName("FADE_AND_SLIDE")
        FADE_AND_SLIDE // 淡入淡出+滑动
    }

    /**
     * 动画配置类
     */
    public static class AnimationConfig {
        public AnimationType type = AnimationType.NONE;
        public float duration = 1.0f;  // 动画时长
        public float delay = 0.0f;     // 动画延迟
        public boolean loop = false;   // 是否循环
        public boolean fadeIn = false; // 淡入
        public boolean fadeOut = false;// 淡出
        public String slideFrom = "";  // 滑动起始方向
        public boolean scaleIn = false;// 缩放入场
        public boolean scaleOut = false;// 缩放出场
    }

    /**
     * The loader returns this same instance on every failed load, so its mutable lists and nested
     * objects are shared by all those callers.
     */
    public static final ContentConfig EMPTY = new ContentConfig();
}
