/*
 * Builds a dialog whose middle area is a ViewStub filled with views that a subclass supplies
 * through getItems. The constructor inflates the shell layout, wires the two dismiss targets and
 * the confirm button, then calls populateItems, which replaces the stub with one of two row
 * layouts and spaces the items across the screen width. A confirmed flag, shared by the confirm
 * click and the dismiss listener, decides whether the ActionCallback hears onConfirm or onCancel
 * for each close.
 */
package com.kwai.mv.functionDialog;

import app.res.LayoutIds;
import app.res.StyleRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.listener.ActionCallback;
import app.push.core.PushUtils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import java.util.List;

import androidx.annotation.NonNull;

public abstract class BaseFunctionDialog extends Dialog {
    /**
     * Item width of 60dp in pixels, computed once when the class loads; both spacing formulas in
     * populateItems depend on it.
     */
    public static final int itemWidth = AppUtils.dpToPx(60.0F);

    public View contentStub;
    public ActionCallback listener;
    private boolean confirmed;

    public BaseFunctionDialog(@NonNull Context context) {
        super(context, StyleRes.transparentDialog);
        setContentView(LayoutIds.dialog_base_function);

        findViewById(ViewIds.top_area).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.down_arrow).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.export_btn_fake).setOnClickListener(v -> {
            if (listener != null) {
                // Set before dismiss so the dismiss listener skips onCancel for this close; the
                // dialog still closes when no listener is set.
                confirmed = true;
                listener.onConfirm();
            }
            dismiss();
        });
        contentStub = findViewById(ViewIds.stub_content);
        // Runs inside the base constructor, so a subclass's getItems executes before that
        // subclass's own field initializers; a field assigned there must have no initializer, or
        // it is reset afterwards.
        populateItems();

        setOnDismissListener(dialog -> {
            if (listener != null && !confirmed) {
                listener.onCancel();
            }
            // Cleared on every close so the next session starts unconfirmed and a later plain
            // dismissal reports onCancel again.
            confirmed = false;
        });

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(StyleRes.Theme_SlideOut);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.horizontalMargin = 0.0f;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
    }

    @Override
    public void dismiss() {
        try {
            // Any exception from the platform dismiss is caught and printed, so callers never see
            // it.
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must return a non-null list, since populateItems calls size on it.
     */
    public abstract List<View> getItems();

    public void populateItems() {
        List<View> items = getItems();
        // Only the first call does anything: inflating replaces contentStub with the inflated
        // view, so later calls fail this check.
        if (contentStub instanceof ViewStub) {
            ViewStub viewStub = (ViewStub) contentStub;
            if (items.size() > 4) {
                viewStub.setLayoutResource(LayoutIds.parent_more_than_four);
                contentStub = viewStub.inflate();
                LinearLayout linearLayout = contentStub.findViewById(ViewIds.container);
                linearLayout.removeAllViews();

                // Spacing assumes 4.6 item widths plus five gaps across the screen; for a 1080px
                // screen and 180px items, (1080 - 828) / 5 = 50.4, cast to 50 per margin.
                double itemOffset = (AppUtils.getScreenWidth() - itemWidth * 4.6) / 5;
                for (int i = 0; i < items.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    if (i == 0) {
                        if (PushUtils.isRtlLayout()) {
                            params.rightMargin = (int) itemOffset;
                        } else {
                            params.leftMargin = (int) itemOffset;
                        }
                    }
                    // Every item gets the gap on its end side, and the first item also on its
                    // start side, mirrored for right-to-left layouts.
                    if (PushUtils.isRtlLayout()) {
                        params.leftMargin = (int) itemOffset;
                    } else {
                        params.rightMargin = (int) itemOffset;
                    }
                    linearLayout.addView(items.get(i), params);
                }

                contentStub.requestLayout();
            } else {
                viewStub.setLayoutResource(LayoutIds.parent_four_below);
                contentStub = viewStub.inflate();
                LinearLayout linearLayout = contentStub.findViewById(ViewIds.container);
                linearLayout.removeAllViews();

                // Four items and five equal gaps fill the width: with 1080px and 180px items,
                // (1080 - 720) / 5 = 72 using integer division.
                int offset = (AppUtils.getScreenWidth() - itemWidth * 4) / 5;
                for (int i = 0; i < items.size(); i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // The last item gets no end margin, so only the gaps between items are set
                    // here.
                    if (i != items.size() - 1) {
                        if (PushUtils.isRtlLayout()) {
                            params.leftMargin = offset;
                        } else {
                            params.rightMargin = offset;
                        }
                    }
                    linearLayout.addView(items.get(i), params);
                }
            }
        }
    }
}
