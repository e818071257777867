// MileNix stand-in.
package se.datadosen.milenix;

public interface EditListener {

    void setAlbumObject(AlbumObject ao);
}
