package app.download2;

import a.r.b.e.l.a_2;

public class DownloadListenerAdapter extends a_2 {
    public void a(@u.b.a_2 a.r.b.b task, @u.b.a_2 a.r.b.e.e.b cause) {
    }

    @Override
    public void a(@u.b.a_2 a.r.b.b task, int index, long current, long total) {
    }

    @Override
    public void a(@u.b.a_2 a.r.b.b task, long current, long total) {
    }

    @Override
    public void a(@u.b.a_2 a.r.b.b task, @u.b.a_2 a.r.b.e.e.a_2 state, Exception exception,
            @u.b.a_2 a.r.b.e.l.b.a_2.b model) {
    }

    @Override
    public void a(@u.b.a_2 a.r.b.b task, @u.b.a_2 a.r.b.e.l.b.a_2.b model) {
    }
}
