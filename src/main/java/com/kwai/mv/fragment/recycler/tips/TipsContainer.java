package com.kwai.mv.fragment.recycler.tips;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Takes a view's place in its parent and stacks the view with its tip placeholders.
 */
public class TipsContainer extends FrameLayout {
    public TipsContainer(Context context) {
        super(context);
    }
}
