// MileNix stand-in.
package se.datadosen.milenix;

import java.awt.Component;
import java.util.*;

import javax.swing.*;

public class EditPanel extends JTabbedPane {

    private final List<EditListener> listeners = new ArrayList<>();

    public void addCustomTab(String title, Component component) {
        addTab(title, component);
    }

    public void removeCustomTab(Component component) {
        remove(component);
    }

    public void addEditListener(EditListener listener) {
        listeners.add(listener);
    }

    public void setAlbumObject(AlbumObject ao) {
        for (EditListener listener : listeners) listener.setAlbumObject(ao);
    }
}
