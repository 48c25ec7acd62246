/*
 * Stand-in for the vendor kit's core: whether the app talks to its online servers, and the
 * prepare / warm-up / refresh calls, which have nothing to load here.
 */
package sharekit.core;

public class KitCore {

    public boolean isOnline() {
        return true;
    }

    public void prepare() {
    }

    public void warmUp() {
    }

    public void refresh() {
    }
}
