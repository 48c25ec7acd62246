package app.download2;

import a.r.b.e.e.a_2;

public final class DownloadStateMapping {
    public static final int[] $SwitchMap$a$r$b$e$e$a_2 = new int[a_2.values().length];

    static {
        $SwitchMap$a$r$b$e$e$a_2[a_2.CANCELED.ordinal()] = 1;
        $SwitchMap$a$r$b$e$e$a_2[a_2.ERROR.ordinal()] = 2;
        $SwitchMap$a$r$b$e$e$a_2[a_2.COMPLETED.ordinal()] = 3;
    }
}
