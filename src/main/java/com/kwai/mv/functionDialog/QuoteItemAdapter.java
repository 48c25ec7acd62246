/*
 * Binds each quote option row and handles its click. Both the selector mark and the click action
 * are chosen by comparing the option's icon resource, so changing an option's icon changes what it
 * does. Clicks go through the owner dialog's current quoteListener, cast to QuoteDialogListener,
 * and do nothing while that listener is null.
 */
package com.kwai.mv.functionDialog;

import app.res.DrawableIds;
import app.res.LayoutIds;
import app.mv.edit.MvEditPanel;
import app.mv.edit.QuoteDialogListener;
import app.log.EventTracker;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kwai.mv.activity.QuoteChooseActivity;

import java.util.List;

import androidx.fragment.app.FragmentActivity;

public class QuoteItemAdapter extends RecyclerFunctionDialog.ItemAdapter {
    private final QuoteFunctionDialog owner;

    public QuoteItemAdapter(QuoteFunctionDialog owner, List items) {
        super(items, LayoutIds.function_item);
        this.owner = owner;
    }

    @Override
    public void bindItem(View host, ImageView imageView, TextView textView, View selectorView, Object item, int position) {
        QuoteFunctionDialog.QuoteOption itemData = (QuoteFunctionDialog.QuoteOption) item;
        // Each recognised icon maps to a fixed index compared with the owner's selectedIndex; for
        // an icon matching none of these three branches the selector visibility is left as it was.
        if (itemData.iconRes == DrawableIds.ic_none_edit_normal) {
            selectorView.setVisibility(owner.selectedIndex == 0 ? View.VISIBLE : View.GONE);
        } else if (itemData.iconRes == DrawableIds.ic_random_edit_normal) {
            selectorView.setVisibility(owner.selectedIndex == 1 ? View.VISIBLE : View.GONE);
        } else if (itemData.iconRes == DrawableIds.ic_text_library_edit_normal) {
            selectorView.setVisibility(owner.selectedIndex == 2 ? View.VISIBLE : View.GONE);
        }
        imageView.setImageResource(itemData.iconRes);
        textView.setText(itemData.text);
        // The lambda captures this row's option, so a click acts on the option bound at this
        // position.
        host.setOnClickListener(v -> {
            // Null after the dialog is dismissed, since QuoteFunctionDialog clears it then.
            if (null == owner.quoteListener) {
                return;
            }
            int iconRes = itemData.iconRes;
            if (iconRes == DrawableIds.ic_none_edit_normal) {
                ((QuoteDialogListener) owner.quoteListener).resetMusic();
            } else if (iconRes == DrawableIds.ic_random_edit_normal) {
                QuoteDialogListener quoteDialogListener = (QuoteDialogListener) owner.quoteListener;
                // A new random quote is picked before the preview is refreshed so the refreshed
                // preview shows it.
                quoteDialogListener.host.pickRandomQuote();
                quoteDialogListener.host.editCallback.refreshPreview();
                EventTracker.reportRandomQuote();
            } else if (iconRes == DrawableIds.ic_text_library_edit_normal) {
                QuoteDialogListener quoteDialogListener = (QuoteDialogListener) owner.quoteListener;
                FragmentActivity activity = quoteDialogListener.host.activity;
                // The chooser receives the current quote under the key QUOTE; its result returns
                // to this activity with request code 14.
                activity.startActivityForResult(new Intent(activity, QuoteChooseActivity.class).putExtra("QUOTE", quoteDialogListener.host.quote),
                        14);
                EventTracker.reportChooseQuote();
            } else if (iconRes == DrawableIds.ic_text_effect_edit_normal) {
                MvEditPanel.showTypefaceDialog(((QuoteDialogListener) owner.quoteListener).host);
            }
        });
    }
}
