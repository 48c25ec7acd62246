/*
 * Hands out one reusable StringBuilder per thread, emptied but not shrunk on each obtain, so a
 * thread must finish with it before obtaining again.
 */
package app.util2;

public class StringBuilderPool {
    public static ThreadLocal<StringBuilder> sharedBuilders = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            return new StringBuilder(512);
        }
    };
    public ThreadLocal<StringBuilder> builders = new ThreadLocal<StringBuilder>() {
        @Override
        public StringBuilder initialValue() {
            // Runs on a thread's first get, so it uses initialCapacity as set at that moment.
            return new StringBuilder(initialCapacity);
        }
    };

    public int initialCapacity = 512;

    public static StringBuilder obtainShared() {
        StringBuilder builder = sharedBuilders.get();
        builder.setLength(0);
        return builder;
    }

    public StringBuilder obtain() {
        StringBuilder builder = builders.get();
        builder.setLength(0);
        return builder;
    }

}
