/*
 * Reaches the runtime's FinalizerWatchdogDaemon singleton by reflection and nulls the thread field
 * on its superclass, falling back to invoking that superclass's stop method if the field write
 * throws. Every failure is printed and swallowed.
 */
package app.guard;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * <p>关闭FinalizerWatchdogDaemon</p>
 *
 */
public class FinalizerWatchdogGuard extends Guard {
    public static volatile boolean applied;

    FinalizerWatchdogGuard(GuardBuilder builder) {
        super(builder);
    }

    public static GuardBuilder builder() {
        return new FinalizerWatchdogGuardBuilder();
    }

    @Override
    public void execute() {
        if (applied) return;
        if (shouldSkip()) return;
        // Set before the reflection work, so a failed attempt still makes later calls return
        // early; a skipped call leaves it false.
        applied = true;
        try {
            Class<?> clz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
            Field instanceField = clz.getDeclaredField("INSTANCE");
            instanceField.setAccessible(true);
            Object inst = instanceField.get(null);
            try {
                // The thread field and stop method are declared on the daemon's superclass, hence
                // getSuperclass().
                Field threadField = clz.getSuperclass().getDeclaredField("thread");
                threadField.setAccessible(true);
                threadField.set(inst, null);
            } catch (Throwable e) {
                e.printStackTrace();
                try {
                    Method method = clz.getSuperclass().getDeclaredMethod("stop");
                    method.setAccessible(true);
                    method.invoke(inst);
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static final class FinalizerWatchdogGuardBuilder extends GuardBuilder {
        @Override
        public Guard build() {
            return new FinalizerWatchdogGuard(this);
        }
    }
}
