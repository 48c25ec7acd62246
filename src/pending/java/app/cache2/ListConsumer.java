package app.cache2;

import app.diary.decor.AppUtils;
import app.network.retrofit.SchedulerProvider;

import java.util.List;

import y.a.t.c;

public final class ListConsumer implements c {
    @Override
    public void a(Object o) {
        List list = (List) o;
        if (!AppUtils.isEmptyObject(list)) {
            SchedulerProvider.executor.execute(new ListConsumerTask(this, list));
        }
    }
}
