// MileNix stand-in.
package se.datadosen.component;

import java.awt.event.*;

import javax.swing.*;
import javax.swing.text.*;

public class Autocompleter {

    public Autocompleter(JTextComponent comp, WordList words) {
        comp.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent e) {
                // Later, once the typed character is in the text
                if (!Character.isISOControl(e.getKeyChar())) SwingUtilities.invokeLater(() -> {
                    String text = comp.getText();
                    String prefix = text.substring(text.lastIndexOf(',') + 1).trim();
                    String word = words.ceiling(prefix);
                    if (prefix.isEmpty() || word == null || !word.startsWith(prefix)
                            || comp.getCaretPosition() != text.length()) return;
                    comp.replaceSelection(word.substring(prefix.length()));
                    comp.select(text.length(), comp.getText().length());
                });
            }
        });
    }
}
