/*
 * Non-instantiable holder of LoadState, a mutable failure count for one native library paired with
 * the SharedPreferences editor that persists it.
 */
package app.sdk;

import android.content.SharedPreferences;

/**
 * Native library loading state.
 */
public final class LibLoader {
    private LibLoader() {
    }

    /**
     * Failure count of one library; editor persists it.
     */
    public static class LoadState {
        public final SharedPreferences.Editor editor;
        private int failedTimes;

        public LoadState(SharedPreferences.Editor editor, int failedTimes) {
            this.editor = editor;
            this.failedTimes = failedTimes;
        }

        public int getFailedTimes() {
            return failedTimes;
        }

        /**
         * This changes only the in-memory count; the stored value changes only after a caller puts
         * it through editor and applies or commits it.
         */
        public void setFailedTimes(int failedTimes) {
            this.failedTimes = failedTimes;
        }
    }
}
