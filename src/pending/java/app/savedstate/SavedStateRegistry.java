package app.savedstate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Map;

/**
 * Holds the saved state of registered components in a single {@code Bundle}.
 */
@SuppressLint("RestrictedApi")
public final class SavedStateRegistry {

    /**
     * Set to true only at the end of a successful restore; a second restore attempt checks it and
     * throws.
     */
    public boolean c;

    public Bundle b;

    public u.d.a.b.b<String, b> a =
            new u.d.a.b.b<>();

    public boolean d;

    /**
     * Callback that receives the owner of the registry.
     */
    public interface a_3 {
        void a(@u.b.a_2 c owner);
    }

    /**
     * An interface marking a class as being able to store its state through {@code Bundle}
     */
    public interface b {
        /**
         * Called to retrieve state from the implementing object.
         *
         * @return State which has been retrieved.
         */
        @u.b.a_2
        Bundle a();
    }

    /**
     * Writes the restored state and the state of every registered component into {@code outBundle}.
     */
    public void a(@u.b.a_2 Bundle outBundle) {
        // Starts from the restored bundle, so state of components that have not registered again
        // is still written back. A registered component with the same key replaces that entry,
        // because it is put afterwards.
        Bundle components = new Bundle();
        if (b != null) {
            components.putAll(b);
        }
        Iterator iterator = this.a.a();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            components.putBundle((String) entry.getKey(), ((b) entry.getValue()).a());
        }
        // This key must match the key read during restore, or the saved state is not found on the
        // next restore.
        outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", components);
    }
}
