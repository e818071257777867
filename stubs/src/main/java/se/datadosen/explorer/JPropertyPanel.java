// MileNix stand-in.
package se.datadosen.explorer;

import javax.swing.*;

public class JPropertyPanel {

    public static class JSmallLabel extends JLabel {
    }

    public static class JSmallTextField extends JTextField {

        public JSmallTextField(int columns) {
            super(columns);
            setComponentPopupMenu(new JPopupMenu());
        }

        public JPopupMenu getPopupMenu() {
            return getComponentPopupMenu();
        }
    }
}
