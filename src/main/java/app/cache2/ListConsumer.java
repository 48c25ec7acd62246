/*
 * Receives a list from an RxJava stream. Unless AppUtils.isEmptyObject reports the list empty, it
 * hands the list and this consumer to a CleanupQuoteRecordTask run on the io scheduler.
 */
package app.cache2;

import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class ListConsumer implements Consumer {
    @Override
    public void accept(Object o) {
        List list = (List) o;
        if (!AppUtils.isEmptyObject(list)) {
            SchedulerProvider.ioScheduler.scheduleDirect(new CleanupQuoteRecordTask(this, list));
        }
    }
}
