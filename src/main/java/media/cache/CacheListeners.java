/*
 * Groups four single-method callback interfaces in one place: readiness, progress with a speed, a
 * width/height change, and four range counts.
 */
package media.cache;

public interface CacheListeners {
    interface PreparedListener {
        void onPrepared();
    }

    interface ProgressListener {
        void onProgress(int progress, int speed);
    }

    interface SizeListener {
        void onSizeChanged(int width, int height);
    }

    interface RangeListener {
        void onRangeCached(int nogrow, int updated, int skipped, int added);
    }
}
