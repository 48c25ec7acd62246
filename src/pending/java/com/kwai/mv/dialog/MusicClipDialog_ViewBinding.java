package com.kwai.mv.dialog;

import app.res.ViewIds;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicClipDialog_ViewBinding implements Unbinder {
    /**
     * Binds the dialog's views and click handlers. A missing view makes the lookup throw, with the
     * field or method name in the message.
     */
    public MusicClipDialog_ViewBinding(final MusicClipDialog target, View source) {
        target.mRecyclerView = Utils.findRequiredViewAsType(source, ViewIds.music_clip, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, ViewIds.tv_start, "field 'mTvStart'", TextView.class);
        target.mTvEnd = Utils.findRequiredViewAsType(source, ViewIds.tv_end, "field 'mTvEnd'", TextView.class);
        View view = Utils.findRequiredView(source, ViewIds.iv_close, "method 'closeClick'");
        // The click is debounced, so a quick double tap does not run closeClick or complateClick
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeClick();
            }
        });
        view = Utils.findRequiredView(source, ViewIds.iv_complate, "method 'complateClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.complateClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
