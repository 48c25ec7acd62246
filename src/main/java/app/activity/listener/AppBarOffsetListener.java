/*
 * Fades between the compressed tab host and the title as the app bar collapses, turning the bar's
 * vertical offset into an alpha from 0 to 1.
 */
package app.activity.listener;

import app.diary.decor.AppUtils;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.kwai.mv.activity.LibraryTabHostActivityV2;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final LibraryTabHostActivityV2 activity;
    /**
     * Offset in pixels at which the fade is complete: 135dp converted for the screen density.
     */
    public float maxOffset = AppUtils.dpToPx(135.0f);

    public AppBarOffsetListener(LibraryTabHostActivityV2 activity) {
        this.activity = activity;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Example: with maxOffset 405px, an offset of -100 gives about 0.25 and is kept, while -50
        // gives about 0.12 and snaps to 0, so a slightly scrolled bar shows no compressed host.
        float abs = Math.abs(((float) verticalOffset) / this.maxOffset);
        if (abs > 1.0f) {
            abs = 1.0f;
        } else if (abs < 0.2) {
            abs = 0.0f;
        }
        this.activity.mTabHostCompress.setAlpha(abs);
        // The compressed tab host is hidden when fully transparent.
        this.activity.mTabHostCompress.setVisibility(abs == 0.0f ? View.GONE : View.VISIBLE);
        // The title fades opposite to the compressed host, so their two alphas always sum to 1.
        this.activity.mTvTitle.setAlpha(1.0f - abs);
    }
}
