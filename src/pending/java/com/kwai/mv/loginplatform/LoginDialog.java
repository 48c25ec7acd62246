package com.kwai.mv.loginplatform;

import android.app.Dialog;

import s.b.a.c;

public class LoginDialog extends Dialog {

    @Override
    public void dismiss() {
        // Any exception from dismissing or unregistering is printed and swallowed.
        try {
            super.dismiss();
            if(c.b().a(this)){
                c.b().f(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected LoginDialog() {
        super(null);
    }
}
