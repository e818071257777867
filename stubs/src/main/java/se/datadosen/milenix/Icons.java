// MileNix stand-in.
package se.datadosen.milenix;

import java.awt.image.*;

import javax.swing.*;

public class Icons {

    public static Icon getIcon(String name) {
        return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
    }
}
