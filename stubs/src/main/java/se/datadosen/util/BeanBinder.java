// MileNix stand-in.
package se.datadosen.util;

import java.beans.*;
import java.lang.reflect.*;
import java.util.*;

import javax.swing.text.*;

public class BeanBinder {

    public static void getProperties(Object bean, Object ui) {
        bind(bean, ui, true);
    }

    public static void setProperties(Object bean, Object ui) {
        bind(bean, ui, false);
    }

    private static void bind(Object bean, Object ui, boolean get) {
        try {
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (property.getWriteMethod() == null) continue;
                Field field = ui.getClass().getDeclaredField(property.getName());
                field.setAccessible(true);
                JTextComponent text = (JTextComponent) field.get(ui);
                if (get) text.setText(Objects.toString(property.getReadMethod().invoke(bean), ""));
                else property.getWriteMethod().invoke(bean, text.getText());
            }
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }
}
