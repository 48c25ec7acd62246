/*
 * Bundles public mutable session fields: an index starting at -1, a dirty flag, and listener
 * strings.
 */
package app.state;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SessionState {
    public int index = -1;
    public boolean dirty = false;
    public final Set<String> listeners = new CopyOnWriteArraySet<>();
}
