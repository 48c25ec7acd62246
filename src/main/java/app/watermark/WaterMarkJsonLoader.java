/*
 * Reads the watermark list that a network refresh last saved as JSON in preferences and parses it
 * with Gson into WaterMarkInfo objects; the manager's loadAll runs it on the I/O scheduler.
 */
package app.watermark;

import com.google.gson.Gson;

import app.cache2.AppPrefs;

import android.text.TextUtils;

import com.braderia.gifshow.bean.WaterMarkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class WaterMarkJsonLoader implements Callable {

    public WaterMarkJsonLoader(WaterMarkManager waterMarkManager) {
    }

    @Override
    public Object call() {
        List<WaterMarkInfo> waterMarkInfos = new ArrayList();
        try {
            String string = AppPrefs.prefs.getString("water_mark_json_string", "");
            if (!TextUtils.isEmpty(string)) {
                waterMarkInfos = (List<WaterMarkInfo>) new Gson().fromJson(string, new WaterMarkListToken(this).getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty preference or any parse failure yields the empty list, so the consumer adds
        // nothing.
        return waterMarkInfos;
    }
}
