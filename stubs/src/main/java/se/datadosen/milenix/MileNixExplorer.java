// MileNix stand-in.
package se.datadosen.milenix;

import javax.swing.*;

import se.datadosen.component.*;

public class MileNixExplorer extends JList<AlbumObject> {

    public final WordList knownKeywords = new WordList();

    public MileNixExplorer(AlbumObject folder, EditPanel editPanel) {
        super(folder.getChildren().toArray(new AlbumObject[0]));
        addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting()) editPanel.setAlbumObject(getSelectedValue());
        });
    }
}
