// MileNix stand-in: "br" starts a row, "hfill" fills it.
package se.datadosen.component;

import java.awt.*;
import java.util.*;

public class RiverLayout implements LayoutManager {

    private final int hgap, vgap;
    private final Map<Component, String> constraints = new HashMap<>();

    public RiverLayout(int hgap, int vgap) {
        this.hgap = hgap;
        this.vgap = vgap;
    }

    public void addLayoutComponent(String name, Component comp) {
        constraints.put(comp, name);
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layout(parent, false);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public void layoutContainer(Container parent) {
        layout(parent, true);
    }

    private Dimension layout(Container parent, boolean place) {
        Insets in = parent.getInsets();
        int x = in.left, y = in.top, rowHeight = 0, width = 0;
        for (Component comp : parent.getComponents()) {
            String constraint = constraints.get(comp);
            Dimension size = comp.getPreferredSize();
            if (constraint.contains("br") && x > in.left) {
                x = in.left;
                y += rowHeight + vgap;
                rowHeight = 0;
            }
            if (place && constraint.contains("hfill")) size.width = parent.getWidth() - in.right - x;
            if (place) comp.setBounds(x, y, size.width, size.height);
            width = Math.max(width, x + size.width + in.right);
            x += size.width + hgap;
            rowHeight = Math.max(rowHeight, size.height);
        }
        return new Dimension(width, y + rowHeight + in.bottom);
    }
}
