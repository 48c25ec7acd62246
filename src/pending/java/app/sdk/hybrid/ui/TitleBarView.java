package app.sdk.hybrid.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.titlebar.NavBarItem;

/**
 * The web page's title bar: a centred title and buttons in the left and right slots.
 */
public abstract class TitleBarView extends RelativeLayout {

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setPageTitle(View pageTitleView);

    public abstract void addButton(NavBarItem.ButtonPosition position, View buttonView);

    public abstract void hideButton(View view);
}
