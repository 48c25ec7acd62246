package com.kwai.mv.activity;

import app.core.main.R;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.kwai.mv.view.QuoteRecorderShowView;

import v.b.b;
import v.b.c;

/**
 * Wires the activity's views by id. The record button, quote list and animation become fields.
 * Complete is both a field and a click target, while delete and back only get click handlers that
 * call into the activity.
 */
public class QuoteRecorderActivity_ViewBinding implements Unbinder {
    public QuoteRecorderActivity_ViewBinding(QuoteRecorderActivity target, View source) {
        target.mIvRecord = c.b(source, R.id.iv_record, "field 'mIvRecord'", ImageView.class);
        target.mRvQuote = c.b(source, R.id.rv_quote, "field 'mRvQuote'", QuoteRecorderShowView.class);
        target.mRecordingAnimationView = c.b(source, R.id.lav_start, "field 'mRecordingAnimationView'", LottieAnimationView.class);
        View view = c.a(source, R.id.iv_complete, "field 'mIvComplate' and method 'completeClick'");
        target.mIvComplate = c.a(view, R.id.iv_complete, "field 'mIvComplate'", ImageView.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.completeClick();
            }
        });
        c.a(source, R.id.iv_delete, "method 'deleteClick'").setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.deleteClick();
            }
        });
        c.a(source, R.id.back_btn, "method 'backClick'").setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.backClick();
            }
        });
    }

    /**
     * Nothing is released here.
     */
    public void unbind() {
    }
}
