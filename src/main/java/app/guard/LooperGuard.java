/*
 * Posts a task to the main looper that re-enters Looper.loop() forever, so that a
 * NullPointerException whose text contains dispatchPointerEvent is caught and looping resumes
 * instead of the exception leaving the main thread's loop.
 */
package app.guard;

import android.os.Handler;
import android.os.Looper;

/**
 * <p>在主线程Looper中拦截dispatchPointerEvent引发的NullPointerException，避免程序crash。</p>
 */
public class LooperGuard extends Guard {

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LooperGuard(GuardBuilder builder) {
        super(builder);
    }

    public static GuardBuilder builder() {
        return new LooperGuard.LooperGuardBuilder();
    }

    @Override
    public void execute() {
        if (shouldSkip()) return;
        mainHandler.post(() -> {
            for (; ; ) {
                try {
                    Looper.loop();
                } catch (Exception e) {
                    boolean scrollIgnore = e instanceof NullPointerException && e.toString().contains("dispatchPointerEvent");
                    if (!scrollIgnore) {
                        // Any other Exception is rethrown and ends the endless loop; Errors are
                        // not caught at all.
                        throw e;
                    }
                }
            }
        });

    }

    public static final class LooperGuardBuilder extends GuardBuilder {
        @Override
        public Guard build() {
            return new LooperGuard(this);
        }
    }

}
