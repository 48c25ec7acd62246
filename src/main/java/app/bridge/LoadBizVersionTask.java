/*
 * Background task that loads the biz id to version map saved under key_biz_version into the
 * manager, using an empty map when nothing is stored.
 */
package app.bridge;

import java.util.HashMap;
import java.util.Map;

public class LoadBizVersionTask implements Runnable {
    public final HybridManagerImpl manager;
    public LoadBizVersionTask(HybridManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Map<String, Integer> temp = SharedPrefsUtil.readMap(manager.context, "key_biz_version");
        manager.bizVersions = temp;
        if (manager.bizVersions == null) {
            manager.bizVersions = new HashMap<>();
        }
    }
}
