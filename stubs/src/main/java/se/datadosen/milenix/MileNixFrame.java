// MileNix stand-in.
package se.datadosen.milenix;

import java.awt.*;
import java.io.*;
import java.util.*;

import javax.swing.*;

public class MileNixFrame extends JFrame implements PluginContext {

    public final JLabel statusBar = new JLabel(" ");
    public final ProgressSpinner progressSpinner = new ProgressSpinner();
    private final EditPanel editPanel = new EditPanel();
    private final MileNixExplorer explorer;

    public MileNixFrame(File folder) {
        super("MileNix");
        explorer = new MileNixExplorer(new AlbumObject(folder), editPanel);
        for (MileNixPlugin plugin : ServiceLoader.load(MileNixPlugin.class)) plugin.init(this);
        add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(explorer), editPanel));
        statusBar.setLayout(new BorderLayout());
        statusBar.add(progressSpinner, BorderLayout.EAST);
        add(statusBar, BorderLayout.SOUTH);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(640, 400);
    }

    public EditPanel getEditPanel() {
        return editPanel;
    }

    public MileNixFrame getMileNixContext() {
        return this;
    }

    public MileNixExplorer getExplorer() {
        return explorer;
    }

    public MileNixFrame getFrame() {
        return this;
    }

    public static class ProgressSpinner extends JProgressBar {

        public void workStarted() {
            SwingUtilities.invokeLater(() -> setIndeterminate(true));
        }

        public void workDone() {
            setIndeterminate(false);
        }
    }

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new MileNixFrame(new File(args[0])).setVisible(true));
    }
}
