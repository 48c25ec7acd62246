/*
 * Counts rapid clicks and reports them once. Each click bumps clickCount and restarts a
 * debounceMillis timer, and the handler delivers the last view and the total only when no further
 * click arrives. Three clicks 100 ms apart give one callback 300 ms after the third, with count 3.
 */
package app.cache2;

import app.settings.about.TestSettingClickListener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 连续点击计数器
 */
public class DebouncedClickListener implements View.OnClickListener
{
    public final ClickCallback listener;

    public final Handler handler;

    public long debounceMillis = 300;

    public int clickCount;

    public DebouncedClickListener(ClickCallback listener)
    {
        this.listener = listener;

        // Bound to the constructing thread's looper, so construction needs a looper thread and
        // delivery runs there.
        handler = new Handler(Looper.myLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // The callback is cast to TestSettingClickListener here, so any other
                // ClickCallback throws on the first delivery.
                if (msg.what == 0)
                {
                    ((TestSettingClickListener) listener).onDebounceClick((View) msg.obj, clickCount);

                    clickCount = 0;
                }
            }
        };
    }

    @Override
    public void onClick(View v)
    {
        clickCount++;

        handler.removeMessages(0);

        handler.sendMessageDelayed(Message.obtain(handler, 0, v), debounceMillis);
    }

    public interface ClickCallback
    {
    }
}
