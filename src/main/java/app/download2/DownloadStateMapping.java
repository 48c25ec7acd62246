/*
 * Maps each okdownload EndCause to a small int by its ordinal: CANCELED is 1, ERROR is 2,
 * COMPLETED is 3, and every other cause stays 0.
 */
package app.download2;

import com.liulishuo.okdownload.core.cause.EndCause;

public final class DownloadStateMapping {
    public static final int[] $SwitchMap$a$r$b$e$e$a_2 = new int[EndCause.values().length];

    static {
        $SwitchMap$a$r$b$e$e$a_2[EndCause.CANCELED.ordinal()] = 1;
        $SwitchMap$a$r$b$e$e$a_2[EndCause.ERROR.ordinal()] = 2;
        $SwitchMap$a$r$b$e$e$a_2[EndCause.COMPLETED.ordinal()] = 3;
    }
}
