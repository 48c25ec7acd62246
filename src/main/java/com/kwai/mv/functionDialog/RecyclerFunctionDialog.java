/*
 * Builds a bottom-anchored dialog that lists options in a horizontal RecyclerView, with a confirm
 * button and two dismiss targets. Subclasses supply rows through createAdapter, which runs on the
 * first show, and fill each row through ItemAdapter.bindItem. A confirmed flag set by the confirm
 * click decides whether the dismiss listener reports onCancel. A subclass whose
 * shouldRegisterEvents returns true stays registered on the default EventBus from construction or
 * show until dismiss.
 */
package com.kwai.mv.functionDialog;

import app.res.LayoutIds;
import app.res.StyleRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.listener.ActionCallback;
import app.push.core.PushUtils;
import app.ui.list.ItemHolder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;

public abstract class RecyclerFunctionDialog extends Dialog {
    public static final int itemWidth = AppUtils.dpToPx(60.0F);

    public final RecyclerView recyclerView;
    public ActionCallback listener;
    public ItemAdapter adapter;
    private boolean confirmed;

    public RecyclerFunctionDialog(@NonNull Context context) {
        super(context, StyleRes.transparentDialog);
        setContentView(LayoutIds.dialog_recycler_function);

        findViewById(ViewIds.down_arrow).setOnClickListener(v -> dismiss());
        findViewById(ViewIds.top_area).setOnClickListener(v -> dismiss());

        recyclerView = findViewById(ViewIds.recycler_view);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            // Computed once when the decoration is made: with a 1080px screen and 180px items the
            // gap is (1080 - 720) / 5 = 72, so four items lay out as 72, 180, 72, 180, 72, 180,
            // 72, 180, 72 and fill exactly 1080px.
            public int itemGap = (AppUtils.getScreenWidth() - itemWidth * 4) / 5;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

                // Reset first so no offsets linger from an earlier use of this Rect.
                outRect.set(0, 0, 0, 0);
                // When the adapter position is 0 the item gets the gap on both sides. Every other item gets it
                // only on its end side for the layout direction.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = outRect.right = itemGap;
                } else if (PushUtils.isRtlLayout()) {
                    outRect.left = itemGap;
                    outRect.right = 0;
                } else {
                    outRect.left = 0;
                    outRect.right = itemGap;
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));


        findViewById(ViewIds.export_btn_fake).setOnClickListener(v -> {
            if (listener != null) {
                // Set before dismiss so the dismiss listener below skips onCancel for this close.
                confirmed = true;
                listener.onConfirm();
            }
            dismiss();
        });

        setOnDismissListener(dialog -> {
            if (listener != null && !confirmed) {
                listener.onCancel();
            }
            // Reset on every close so the next session starts unconfirmed.
            confirmed = false;
        });

        // The adapter is created lazily on first show
        setOnShowListener(dialog -> {
            // createAdapter runs at most once per instance; notifyAdapter calls made before this
            // point do nothing.
            if (adapter == null) {
                adapter = createAdapter();
                recyclerView.setAdapter(adapter);
            }
        });

        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(StyleRes.Theme_SlideOut);
            android.view.WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.horizontalMargin = 0;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }

        // Called from the base constructor, so an override must not read subclass fields; EventBus
        // register throws if the class declares no @Subscribe method, and this call is outside any
        // try block.
        if (shouldRegisterEvents()) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void dismiss() {
        try {
            // Unregistering comes before the platform dismiss, so subscriptions stop even if that
            // dismiss throws and is caught below.
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            // dismiss() removes this instance, so it is added back on each show. The isRegistered
            // check keeps register from running twice.
            if (shouldRegisterEvents()) {
                if (!EventBus.getDefault().isRegistered(this)) {
                    EventBus.getDefault().register(this);
                }
            }

            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void notifyAdapter() {
        if (adapter != null) {
            // Rebinds every row at once; no finer change notification is used.
            adapter.notifyDataSetChanged();
        }
    }

    public boolean shouldRegisterEvents() {
        return false;
    }

    /**
     * Rows are inflated from layoutRes; onBindViewHolder looks up iv_icon, tv_text and selector in
     * each row and passes them, with the item at that position, to bindItem.
     */
    public abstract static class ItemAdapter<T> extends RecyclerView.Adapter {
        public List<T> items;
        public int layoutRes;

        public ItemAdapter(List<T> items, int layout) {
            this.items = items;
            this.layoutRes = layout;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder here returns an ItemHolder; a subclass
            // overriding it must keep that.
            ItemHolder viewHolder = (ItemHolder) holder;
            ImageView ivIcon = (ImageView) viewHolder.getView(ViewIds.iv_icon);
            TextView tvText = (TextView) viewHolder.getView(ViewIds.tv_text);
            View selectorView = viewHolder.getView(ViewIds.selector);
            bindItem(viewHolder.itemView, ivIcon, tvText, selectorView, items.get(position), position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, since
            // RecyclerView attaches the view itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            return new ItemHolder(view);
        }

        public abstract void bindItem(View host, ImageView imageView, TextView textView, View selectorView, T item, int position);

        @Override
        public int getItemCount() {
            // A null list shows no rows instead of failing.
            if (items == null)
                return 0;
            return items.size();
        }
    }

    /**
     * Called once, from the show listener on first show, after subclass construction has finished.
     */
    public abstract ItemAdapter createAdapter();
}
