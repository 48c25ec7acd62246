/*
 * Mutable holder for a name, text, width, height and order, all set once by the constructor.
 */
package app.mv.edit;

public class AudioClipInfo {
    public String name;
    public String text;
    public int width, height, order;
    public AudioClipInfo(String name, String text, int w, int h, int order) {
        this.name = name;
        this.text = text;
        this.width = w;
        this.height = h;
        this.order = order;
    }
}
