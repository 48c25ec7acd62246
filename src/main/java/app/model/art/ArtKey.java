/*
 * Four-string identity (title, artist, album, path) that art layers compare field by field to
 * detect a change of art and to match loaded bitmaps.
 */
package app.model.art;

public class ArtKey {
    public final String title;
    public final String artist;
    public final String album;
    public final String path;

    public ArtKey(String title, String artist, String album, String path) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.path = path;
    }
}
