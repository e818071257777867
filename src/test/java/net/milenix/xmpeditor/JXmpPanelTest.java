/*
 * Each test builds a MileNixFrame over a temporary album and drives the XMP tab by selecting
 * entries in the explorer. The album holds a.jpg with a saved sidecar (creator Ann, keywords "sea,
 * sun"), b.jpg without one, and a folder named sub, at explorer indexes 0, 1 and 2. The tests then
 * read the sidecars back through the album objects.
 */
package net.milenix.xmpeditor;

import static org.junit.Assert.*;

import java.awt.*;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.List;

import javax.swing.*;

import org.junit.*;
import org.junit.rules.TemporaryFolder;

import se.datadosen.milenix.*;

public class JXmpPanelTest {

    @Rule
    public TemporaryFolder album = new TemporaryFolder();
    private MileNixFrame frame;
    private List<AlbumObject> objects;

    @Before
    public void setUp() throws Exception {
        // AlbumObject.getChildren skips names ending in .xmp, so a.xmp never becomes an explorer
        // entry.
        XmpManager a = new XmpManager(album.newFile("a.jpg"));
        a.setCreator("Ann");
        a.setKeywords("sea, sun");
        a.save();
        album.newFile("b.jpg");
        album.newFolder("sub");
        frame = new MileNixFrame(album.getRoot());
        objects = new AlbumObject(album.getRoot()).getChildren();
    }

    /**
     * Returns null when the edit panel has no selected tab, which is what the test expects for the
     * folder at index 2.
     */
    private JXmpPanel select(int index) {
        frame.getExplorer().setSelectedIndex(index);
        return (JXmpPanel) frame.getEditPanel().getSelectedComponent();
    }

    private String creator(int index) {
        try {
            // Each call creates a fresh XmpManager, so the sidecar is reread from disk rather than
            // taken from an earlier parse.
            return objects.get(index).getXmpManager().getCreator();
        } catch (Exception ex) {
            return null; // while being written
        }
    }

    @Test
    public void showsTheSelectedImage() {
        JXmpPanel panel = select(0);
        assertEquals("XMP", frame.getEditPanel().getTitleAt(0));
        assertEquals("Ann", panel.creator.getText());
        assertEquals("sea, sun", panel.keywords.getText());
        assertEquals(Msg.get("edit.creatorToolTip"), panel.creator.getToolTipText());
        // b.jpg has no sidecar, so its creator field is expected to be empty.
        assertEquals("", select(1).creator.getText());
        assertNull(select(2));
    }

    @Test
    public void savesOnLeavingAndCompletesKnownKeywords() throws Exception {
        JXmpPanel panel = select(1);
        select(0);
        // Leaving b.jpg without editing anything must not create a sidecar for it.
        assertFalse(new File(album.getRoot(), "b.xmp").exists());
        panel.keywords.setText("sea, travel");
        panel.rights.setText("CC BY");
        // Leaving a.jpg is expected to save the edited fields to a.xmp.
        select(1);
        XmpManager a = objects.get(0).getXmpManager();
        assertEquals("sea, travel", a.getKeywords());
        assertEquals("CC BY", a.getRights());
        // These KEY_TYPED events go through the event thread. Each keystroke's completion is
        // queued before the next keystroke is sent. Expected trace: "t" is completed to "travel"
        // with "ravel" selected. Typing "r" replaces that selection, giving "tr", which is
        // completed again with "avel" selected.
        for (char c : "tr".toCharArray()) SwingUtilities.invokeAndWait(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager()
                .redispatchEvent(panel.keywords, new KeyEvent(panel.keywords, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c)));
        // Waits until the completion queued by the last keystroke has run.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals("travel", panel.keywords.getText());
        assertEquals("avel", panel.keywords.getSelectedText());
    }

    @Test
    public void appliesAValueToEveryImageOfTheFolder() throws Exception {
        JXmpPanel panel = select(1);
        panel.creator.setText("Bo");
        // Declining the confirmation must leave a.jpg's creator as Ann.
        answer(panel.applyCreatorToAll, JOptionPane.NO_OPTION);
        assertEquals("Ann", creator(0));
        answer(panel.applyCreatorToAll, JOptionPane.YES_OPTION);
        // The apply runs in the background, so this polls every 50 ms, for about 5 seconds at
        // most, until b.jpg reads Bo.
        for (int i = 0; i < 100 && !"Bo".equals(creator(1)); i++) Thread.sleep(50);
        assertEquals("Bo", creator(0));
        assertEquals("Bo", creator(1));
        assertEquals(Msg.get("edit.applyingProperties"), frame.statusBar.getText());
    }

    /**
     * The Swing timer keeps firing on the event thread while the modal dialog blocks
     * actionPerformed, and it sets the answer on the dialog's option pane. The frame is never
     * shown, so any showing window is the dialog.
     */
    private static void answer(Action action, int answer) throws Exception {
        Timer timer = new Timer(50, e -> {
            for (Window window : Window.getWindows()) {
                if (window.isShowing()) ((JOptionPane) ((JDialog) window).getContentPane().getComponent(0)).setValue(answer);
            }
        });
        timer.start();
        SwingUtilities.invokeAndWait(() -> action.actionPerformed(null));
        timer.stop();
    }
}
