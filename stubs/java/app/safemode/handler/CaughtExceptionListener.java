// Stand-in for the crash safe-mode SDK's listener, which is not served by any registry.
package app.safemode.handler;

public interface CaughtExceptionListener {
    void onCaughtException(Thread thread, Throwable throwable, boolean isSafeMode,
            boolean isCrashInChoreographer) throws Throwable;
}
