/*
 * Background task that restores saved state into YodaBridge: the app config saved under
 * key_biz_config, and the package map saved under key_hybrid_config through the manager.
 */
package app.bridge;

import android.content.Context;

import app.model2.HybridConfigResponse;
import app.model2.HybridPackageInfo;

import com.kwai.yoda.YodaBridge;

import java.io.Serializable;
import java.util.Map;

public class LoadConfigTask implements Runnable {

    public final HybridManagerImpl manager;

    public LoadConfigTask(HybridManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Context context = manager.context;
        Serializable serializable = null;
        try {
            // A read failure is only printed and leaves serializable null, so null is then
            // assigned as the app config.
            serializable = (Serializable) SharedPrefsUtil.readObject(context, "key_biz_config");
        } catch (Exception e) {
            e.printStackTrace();
        }
        YodaBridge.sAppConfigParams = (HybridConfigResponse) serializable;
        Map<String, HybridPackageInfo> configMap = SharedPrefsUtil.readMap(manager.context, "key_hybrid_config");
        manager.setPackageConfigMap(configMap);
    }
}
