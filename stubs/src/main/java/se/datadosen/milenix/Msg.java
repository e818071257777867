// MileNix stand-in.
package se.datadosen.milenix;

import java.lang.reflect.*;
import java.text.*;
import java.util.*;

import javax.swing.*;

import se.datadosen.util.annotations.*;

public class Msg {

    private static final ResourceBundle texts = ResourceBundle.getBundle("texts");

    public static String get(String key) {
        return texts.getString(key);
    }

    public static String get(String key, Object[] args) {
        return MessageFormat.format(get(key), args);
    }

    public static void maintainTranslated(Object ui) {
        for (Field field : ui.getClass().getDeclaredFields()) {
            Text text = field.getAnnotation(Text.class);
            ToolTipText toolTip = field.getAnnotation(ToolTipText.class);
            field.setAccessible(true);
            try {
                Object value = field.get(ui);
                if (text != null) {
                    String name = get(text.value()) + text.postfix();
                    if (value instanceof JLabel) ((JLabel) value).setText(name);
                    if (value instanceof Action) ((Action) value).putValue(Action.NAME, name);
                }
                if (toolTip != null) ((JComponent) value).setToolTipText(get(toolTip.value()));
            } catch (IllegalAccessException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
}
