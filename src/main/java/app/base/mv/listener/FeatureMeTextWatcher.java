/*
 * Keeps the feature-me submit button's enabled state in step with the message field on the export
 * completed screen; only the after-change hook does anything.
 */
package app.base.mv.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.kwai.mv.activity.ExportCompletedActivity;

/**
 * Enables the feature-me submit button while the message field holds text.
 */
public class FeatureMeTextWatcher implements TextWatcher {
    public final ExportCompletedActivity activity;

    public FeatureMeTextWatcher(ExportCompletedActivity exportCompletedActivity) {
        this.activity = exportCompletedActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // TextUtils.isEmpty treats null and zero length as empty, so clearing the field disables
        // the button again.
        this.activity.featureMeSubmit.setEnabled(!TextUtils.isEmpty(s));
    }
}
