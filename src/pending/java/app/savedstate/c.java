package app.savedstate;

import u.r.m;

/**
 * A lifecycle owner that has a {@link SavedStateRegistry}.
 */
public interface c extends m {
    /**
     * Returns the {@link SavedStateRegistry} of this owner.
     */
    @u.b.a_2
    SavedStateRegistry getSavedStateRegistry();
}
