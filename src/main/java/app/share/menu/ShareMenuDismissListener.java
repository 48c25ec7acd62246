/*
 * Click listener that dismisses its BottomShareMenu on any click, whichever view was clicked.
 */
package app.share.menu;

import android.view.View;

import com.kwai.mv.videodetail.widget.BottomShareMenu;

public class ShareMenuDismissListener implements View.OnClickListener {
    public final BottomShareMenu menu;

    @Override
    public void onClick(View view) {
        this.menu.dismiss();
    }

    public ShareMenuDismissListener(BottomShareMenu menu) {
        this.menu = menu;
    }
}
