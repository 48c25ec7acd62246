/*
 * Runnable that, when run, calls AppUtils.showKeyboard on the held view with 0 as the second
 * argument.
 */
package app.diary.decor;

import android.view.View;

public final class ViewVisibilityRunnable implements Runnable {
    private final View view;

    @Override
    public final void run() {
        AppUtils.showKeyboard(view, 0);
    }

    public ViewVisibilityRunnable(View view) {
        this.view = view;
    }
}
