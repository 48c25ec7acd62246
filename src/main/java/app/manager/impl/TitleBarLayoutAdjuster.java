/*
 * Posted to the title bar container so it runs after layout, when the container's measured height
 * is known. A zero top margin becomes minus that height (48 px gives -48), a nonzero margin is
 * kept, and the params are reapplied.
 */
package app.manager.impl;

import android.widget.RelativeLayout;

/**
 * 标题栏测量完成后，用负的上边距把YodaBaseWebView上移到标题栏的位置
 */
public class TitleBarLayoutAdjuster implements Runnable {

    public final TitleBarManagerImpl owner;

    public final RelativeLayout.LayoutParams params;

    public TitleBarLayoutAdjuster(TitleBarManagerImpl owner, RelativeLayout.LayoutParams params) {
        this.owner = owner;
        this.params = params;
    }

    @Override
    public void run() {
        int topMargin = params.topMargin;
        if (topMargin == 0) {
            params.topMargin = -owner.container.getMeasuredHeight();
        }
        owner.webView.setLayoutParams(params);
    }
}
