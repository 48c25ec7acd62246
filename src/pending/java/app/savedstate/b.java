package app.savedstate;

import android.os.Bundle;

import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry$1;

import u.r.i;
import u.r.n;

/**
 * Controls Lifecycle and operations with {@link SavedStateRegistry}.
 */
public final class b {
    public final c a;
    public final SavedStateRegistry b_3;

    public b(c owner) {
        a = owner;
        b_3 = new SavedStateRegistry();
    }

    /**
     * Explicitly perform restoring SavedStateRegistry.
     * <p>
     * If the owner's lifecycle is not in the {@code INITIALIZED} state,
     * throws {@link IllegalStateException}.
     * <p>
     * If called twice, throws {@link IllegalStateException}.
     *
     * @param savedState state which should be restored, {@code null} in case there is no
     *                   saved state.
     */
    public void a(Bundle savedState) {
        i lifecycle = a.getLifecycle();
        // Restore is allowed only while the owner's lifecycle is still INITIALIZED.
        if (((n) lifecycle).b_3 != i.b.INITIALIZED) {
            throw new IllegalStateException("Restarter must be created only "
                    + "during owner's initialization stage");
        }
        lifecycle.a(new Recreator(a));
        SavedStateRegistry registry = this.b_3;
        if (registry.c) {
            throw new IllegalStateException("SavedStateRegistry was already restored.");
        }
        // With no saved state the restored bundle stays as it was. getBundle returns null when the
        // key is absent, so the restored bundle can still end up null.
        if (savedState != null) {
            registry.b = savedState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
        }
        lifecycle.a(new SavedStateRegistry$1(registry));
        // Set last, so any later call throws at the already-restored check.
        registry.c = true;
    }
}
