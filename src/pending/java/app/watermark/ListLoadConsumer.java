package app.watermark;

import java.util.List;

import y.a.t.c;

/**
 * Passes a list from the cached-JSON read straight into the manager's addWatermarks.
 */
public class ListLoadConsumer implements c {

    public final WaterMarkManager manager;

    public ListLoadConsumer(WaterMarkManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(Object obj) {
        List list = (List) obj;
        WaterMarkManager.loadFromList(manager, list);
    }
}
