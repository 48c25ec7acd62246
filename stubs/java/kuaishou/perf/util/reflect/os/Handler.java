/*
 * Stand-in for the perf SDK's reflection mirror of android.os.Handler.
 */
package kuaishou.perf.util.reflect.os;

import kuaishou.perf.util.reflect.RefField;

public class Handler {
    public static final RefField<android.os.Handler.Callback> mCallback =
            new RefField<>("android.os.Handler", "mCallback");
}
