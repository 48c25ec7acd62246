// Stand-in for the clip SDK's native bridge manager (telravio.core.bridge), which no registry
// serves. There is no native bridge here: start() only records that the app asked for it.
package telravio.core.bridge;

public class BridgeManager {
    private static final BridgeManager INSTANCE = new BridgeManager();

    public boolean started;

    public static BridgeManager getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }
}
