/*
 * Handler that runs a task and then posts itself another empty message after intervalMs, so one
 * first message keeps the cycle going.
 */
package app.ui.adapter;

import android.os.Handler;
import android.os.Message;

public class RepeatingHandler extends Handler {

    public final int intervalMs;
    public final Runnable task;

    public boolean running = true;

    public RepeatingHandler(int intervalMs, Runnable r) {
        this.intervalMs = intervalMs;
        this.task = r;
    }

    @Override
    public void handleMessage(Message msg) {

        // While running is true the message is dropped and nothing is re-posted, so the cycle
        // stops.
        if (this.running) return;

        this.task.run();

        // Message what is 0; re-posting here is the only thing that schedules the next run.
        this.sendEmptyMessageDelayed(0, intervalMs);
    }

}
