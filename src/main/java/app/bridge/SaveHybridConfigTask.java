/*
 * Background task that writes the manager's package config map under key_hybrid_config, the key
 * LoadConfigTask reads back; a write failure is only printed.
 */
package app.bridge;

import android.content.Context;

import app.model2.HybridPackageInfo;

import java.util.Map;

public class SaveHybridConfigTask implements Runnable {
    public final HybridManagerImpl manager;

    public SaveHybridConfigTask(HybridManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Context context = manager.context;
        Map<String, HybridPackageInfo> map = manager.getHybridConfigMap();
        try {
            SharedPrefsUtil.writeObject(context, "key_hybrid_config", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
