/*
 * Makes a stretch of text clickable and forwards clicks to the given listener. The span is drawn
 * in the given color, with the underline that ClickableSpan adds by default turned off.
 */
package app.cache2;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public final class NoUnderlineClickableSpan extends ClickableSpan {
    public final int color;
    public final View.OnClickListener listener;

    public NoUnderlineClickableSpan(View.OnClickListener listener, int color) {
        this.listener = listener;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        this.listener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(this.color);
        textPaint.setUnderlineText(false);
    }
}
