// Stand-in for the clip SDK's bridge helpers (telravio.core.bridge), which no registry serves.
package telravio.core.bridge;

import android.os.Build;

public final class BridgeUtils {
    /**
     * The device's board name as the build reports it.
     */
    public static String getBoardPlatform() {
        return Build.BOARD;
    }
}
