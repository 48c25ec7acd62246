/*
 * Passes a list emitted by the cache-loading pipeline to the manager, which appends it only while
 * the default watermark is its sole entry.
 */
package app.watermark;

import java.util.List;

import io.reactivex.functions.Consumer;

public class ListLoadConsumer implements Consumer {

    public final WaterMarkManager manager;

    public ListLoadConsumer(WaterMarkManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(Object value) {
        List list = (List) value;
        WaterMarkManager.loadFromList(manager, list);
    }
}
