package com.kwai.mv.dialog;

import app.model3.NameHolder;
import app.cache.CountryLocator;
import app.network.retrofit.SchedulerProvider;

import android.app.Dialog;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterPhoneDialog extends Dialog {

    public TextView phoneText;

    protected EnterPhoneDialog() {
        super(null);
    }

    /**
     * Unregisters from EventBus on dismiss. A failure while dismissing is logged, not thrown.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NameHolder event) {
        if (phoneText != null && event != null) {
            phoneText.setText(event.value);
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // The country lookup runs through SchedulerProvider. Its result is dropped if the
            // dialog was closed in the meantime.
            SchedulerProvider.ioScheduler.scheduleDirect(new CountryLocator(getContext(), new CountryLocator.CountryCallback() {
                @Override
                public void onCountryResolved(String country) {
                    if (!isShowing()) return;
                    phoneText.setText(country);
                }
            }));
            // Registers only once, however many times show is called.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
