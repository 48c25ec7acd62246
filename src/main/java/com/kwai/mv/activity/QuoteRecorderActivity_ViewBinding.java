/*
 * Binds the views of activity_quote_recorder to QuoteRecorderActivity's fields and sends the
 * complete, delete and back buttons to completeClick, deleteClick and backClick. ButterKnife.bind
 * in the activity's onCreate builds it, so the fields exist only after setContentView.
 */
package com.kwai.mv.activity;

import app.core.main.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.mv.view.QuoteRecorderShowView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class QuoteRecorderActivity_ViewBinding implements Unbinder {
    public QuoteRecorderActivity_ViewBinding(QuoteRecorderActivity target, View source) {
        // A required view whose id is missing from the layout throws at bind time, naming the
        // quoted field in the message.
        target.mIvRecord = Utils.findRequiredViewAsType(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
        target.mRvQuote = Utils.findRequiredViewAsType(source, R.id.rv_quote, "field 'mRvQuote'", QuoteRecorderShowView.class);
        target.mRecordingAnimationView = Utils.findRequiredViewAsType(source, R.id.lav_start, "field 'mRecordingAnimationView'", LottieAnimationView.class);
        View view = Utils.findRequiredView(source, R.id.iv_complete, "field 'mIvComplate' and method 'completeClick'");
        target.mIvComplate = Utils.castView(view, R.id.iv_complete, "field 'mIvComplate'", ImageView.class);
        // Debouncing listeners drop a click that comes right after another, so a quick double tap
        // calls completeClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.completeClick();
            }
        });
        Utils.findRequiredView(source, R.id.iv_delete, "method 'deleteClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.deleteClick();
            }
        });
        Utils.findRequiredView(source, R.id.back_btn, "method 'backClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.backClick();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
