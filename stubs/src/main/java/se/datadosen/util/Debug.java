// MileNix stand-in.
package se.datadosen.util;

import java.awt.*;

import javax.swing.*;

public class Debug {

    public static void showErrorDialog(Component parent, Throwable t) {
        JOptionPane.showMessageDialog(parent, t.toString(), "Error", JOptionPane.ERROR_MESSAGE);
    }
}
