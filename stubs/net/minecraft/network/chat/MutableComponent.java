// Stand-in for Minecraft's MutableComponent: a literal or translatable text with a style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final String key;
    private final Object[] args;
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return key;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        style = style.withFormat(format);
        return this;
    }

    public MutableComponent m_130948_(Style style) {
        this.style = style;
        return this;
    }

    /** A translation's %s and %n$s take the arguments in turn; a missing key shows as itself. */
    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof Component c ? c.getString() : args[i];
        }
        String pattern = Language.getInstance().getOrDefault(key);
        try {
            // Any specifier, such as %d, is formatted here; the game takes only %s and %%.
            return String.format(pattern, shown);
        } catch (RuntimeException e) {
            return pattern;
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
