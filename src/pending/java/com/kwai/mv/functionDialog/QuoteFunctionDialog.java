package com.kwai.mv.functionDialog;

import app.res.DrawableIds;
import app.res.StringRes;
import app.mv.edit.QuoteDialogListener;
import app.music.event.ResetEvent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

/**
 * Receives ResetEvent because shouldRegisterEvents() returns true.
 */
public class QuoteFunctionDialog extends RecyclerFunctionDialog {
    public QuoteFunctionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * 0, 1 and 2 follow the order of options in createAdapter(). Before the first show there is no
     * adapter, and the index is read when it binds.
     */
    public void setSelectedIndex(int idx) {
        selectedIndex = idx;
        notifyAdapter();
    }

    public int selectedIndex = 0;
    public QuoteSelectionListener quoteListener;

    public interface QuoteSelectionListener {

    }

    @Override
    public ItemAdapter createAdapter() {
        List<QuoteOption> items = new ArrayList<>();
        items.add(new QuoteOption(getContext().getString(StringRes.none), DrawableIds.ic_none_edit_normal));
        items.add(new QuoteOption(getContext().getString(StringRes.random_quote), DrawableIds.ic_random_edit_normal));
        items.add(new QuoteOption(getContext().getString(StringRes.style), DrawableIds.ic_text_effect_edit_normal));

        ItemAdapter adapter = new QuoteItemAdapter(this, items);
        return adapter;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so item taps and ResetEvent after dismissal do nothing until a listener is set
        // again.
        quoteListener = null;
    }

    @Override
    public boolean shouldRegisterEvents() {
        return true;
    }

    /**
     * Ignored while quoteListener is null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ResetEvent event) {
        if (null != quoteListener) {
            ((QuoteDialogListener) quoteListener).resetMusic();
        }
    }

    public static class QuoteOption {
        public String text;
        public int iconRes;

        public QuoteOption(String text, int iconRes) {
            this.text = text;
            this.iconRes = iconRes;
        }
    }
}
