// MileNix stand-in.
package se.datadosen.milenix;

import java.io.*;
import java.util.*;

public class AlbumObject {

    private final File file;

    public AlbumObject(File file) {
        this.file = file;
    }

    public boolean isFolder() {
        return file.isDirectory();
    }

    public AlbumObject getParent() {
        return new AlbumObject(file.getParentFile());
    }

    public List<AlbumObject> getChildren() {
        return Arrays.stream(file.listFiles((dir, name) -> !name.endsWith(".xmp"))).sorted().map(AlbumObject::new).toList();
    }

    public XmpManager getXmpManager() {
        return isFolder() ? null : new XmpManager(file);
    }

    public String toString() {
        return file.getName();
    }
}
