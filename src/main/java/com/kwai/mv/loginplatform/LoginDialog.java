/*
 * A dialog whose dismiss also unregisters it from the default EventBus, with any exception from
 * either step caught and printed.
 */
package com.kwai.mv.loginplatform;

import android.app.Dialog;

import org.greenrobot.eventbus.EventBus;

public class LoginDialog extends Dialog {

    @Override
    public void dismiss() {
        // If super.dismiss throws, the unregister step is skipped.
        try {
            super.dismiss();
            if(EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().unregister(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected LoginDialog() {
        super(null);
    }
}
