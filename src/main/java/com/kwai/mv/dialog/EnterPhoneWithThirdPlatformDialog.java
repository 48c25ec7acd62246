/*
 * A phone-number login dialog that also offers third-party login and shows the service and privacy
 * agreements as tappable links. The constructor inflates the layout, finds views through
 * initViews, sizes the window, and wires click, dismiss and text listeners from helper classes
 * that receive this dialog; the OK and dismiss listeners share one PhoneLoginForwarder. On a first
 * login an agreement checkbox is shown, and showAgreementTip displays a hint that hideTipRunnable
 * hides after five seconds. While shown, the dialog takes the country code from a CountryLocator
 * and from NameHolder events on the EventBus.
 */
package com.kwai.mv.dialog;

import app.model3.NameHolder;
import app.res.AppSettings;
import app.mv.core.ColorRes;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import app.cache.CountryLocator;
import app.cache.ResourceUtils;
import app.dialog.CancelOnDismissListener;
import app.dialog.CloseDialogClickListener;
import app.dialog.PhoneInputWatcher;
import app.dialog.PhoneLoginForwarder;
import app.dialog.SendCodeClickListener;
import app.dialog.ThirdPlatformLoginClickListener;
import app.diary.decor.AppUtils;
import app.login.callback.LoginCallback;
import app.model.VipInfo;
import app.network.retrofit.SchedulerProvider;
import app.cache2.AppPrefs;
import app.vip.state.VipState;
import app.res.v2.MvWebNavigator;
import app.res.v2.MvWebNavigatorImpl;
import app.cache4.MainThreadPoster;
import app.util2.LazyService;
import app.util2.ServiceLocator;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EnterPhoneWithThirdPlatformDialog extends Dialog {

    public Activity activity;

    public LoginCallback loginCallback;
    /**
     * Defaults to true; setCancelOnDismiss sets it and returns the same value.
     */
    public boolean cancelOnDismiss = true;
    /**
     * Caller-supplied origin tag; the value "get_vip" picks the reward title in initViews and lets
     * dismissDialog with all=true also finish the activity.
     */
    public String source;
    /**
     * Hides both tip views; showAgreementTip posts it with a 5000 ms delay and ticking the
     * checkbox removes it. The null checks let it run safely before initViews has found the views.
     */
    public Runnable hideTipRunnable = new Runnable() {
        @Override
        public void run() {
            if (agreementTipArrow != null) {
                agreementTipArrow.setVisibility(View.INVISIBLE);
            }
            if (agreementTipContent != null) {
                agreementTipContent.setVisibility(View.INVISIBLE);
            }
        }
    };

    public boolean agreementChecked;

    public ImageView closeButton;
    public TextView countryCodeText;
    public EditText phoneInput;
    public TextView okButton;
    public TextView privacyText;
    public TextView titleText;

    public CheckBox agreementCheckBox;
    public ImageView agreementTipArrow;
    public TextView agreementTipContent;

    public TextView privacyTextFirstLogin;
    public ConstraintLayout checkboxContainer;
    public ConstraintLayout loginContainer;

    /**
     * 表示协议的勾选状态
     */
    public boolean agreementCheckedFlag;

    public EnterPhoneWithThirdPlatformDialog(@NonNull Activity activity, LoginCallback callback, String source) {
        super(activity, StyleRes.MusicClipDialog);
        this.activity = activity;
        this.loginCallback = callback;
        this.source = source;

        // All setup is skipped when getWindow() returns null, leaving every view field null.
        if (getWindow() != null) {
            setContentView(LayoutIds.dialog_enter_phone_with_thirdplatform);

            initViews();
            Window window = getWindow();
            if (window != null) {
                WindowManager.LayoutParams wl = window.getAttributes();
                // Width is the screen width less 60 dp, e.g. 1080 px minus 180 px at density 3
                // gives 900 px.
                wl.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(60.0F);
                wl.gravity = Gravity.CENTER;
            }
            setCancelable(true);
            // The back key can cancel the dialog, but touches outside it do not.
            setCanceledOnTouchOutside(false);
            countryCodeText.setOnClickListener(new ThirdPlatformLoginClickListener(this));

            // One forwarder instance is handed to both the send-code listener and the dismiss
            // listener.
            final PhoneLoginForwarder forwarder = new PhoneLoginForwarder(this);
            okButton.setOnClickListener(new SendCodeClickListener(this, forwarder));
            closeButton.setOnClickListener(new CloseDialogClickListener(this));
            setOnDismissListener(new CancelOnDismissListener(this, forwarder));
            phoneInput.addTextChangedListener(new PhoneInputWatcher(this));

            // First-login users get the rounded-top layout, the checkbox and its own agreement
            // text; others see the plain privacy line and no checkbox.
            if (AppPrefs.isFirstLogin()) {
                loginContainer.setBackgroundResource(DrawableIds.white_round_corner_top);
                checkboxContainer.setVisibility(View.VISIBLE);
                privacyText.setVisibility(View.GONE);
                setAgreementText(privacyTextFirstLogin, StringRes.first_login_agreement_content);
                agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    agreementCheckedFlag = isChecked;
                    // Ticking the box cancels any pending hide and hides the tip at once;
                    // unticking only updates the flag.
                    if (isChecked) {
                        MainThreadPoster.handler.removeCallbacks(hideTipRunnable);
                        agreementTipContent.setVisibility(View.INVISIBLE);
                        agreementTipArrow.setVisibility(View.INVISIBLE);
                    }
                });
            } else {
                loginContainer.setBackgroundResource(DrawableIds.white_round_corner_4);
                checkboxContainer.setVisibility(View.GONE);
                privacyText.setVisibility(View.VISIBLE);
                setAgreementText(privacyText, StringRes.privacy_all_china);
            }
        }
    }

    public static void openWebPageFor(EnterPhoneWithThirdPlatformDialog dialog, String title, String url) {
        dialog.openWebPage(title, url);
    }

    public static boolean setCancelOnDismiss(EnterPhoneWithThirdPlatformDialog dialog, boolean enabled) {
        dialog.cancelOnDismiss = enabled;
        return enabled;
    }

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

    /**
     * After the country code changes, re-checks the digits already typed: with "+86" exactly 11
     * characters enable OK, otherwise 8 or more, so 10 characters enable it only for other codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final NameHolder event) {
        if (countryCodeText != null && event != null) {
            countryCodeText.setText(event.value);
            if (okButton != null && phoneInput != null) {
                final Editable text = phoneInput.getText();
                if (text != null) {
                    if ("+86".contentEquals(countryCodeText.getText())) {
                        okButton.setEnabled(text.length() == 11);
                    } else {
                        okButton.setEnabled(text.length() >= 8);
                    }
                }
            }
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // The country lookup runs on the IO scheduler; its result is dropped if the dialog has
            // closed meanwhile.
            SchedulerProvider.ioScheduler.scheduleDirect(new CountryLocator(getContext(), new CountryLocator.CountryCallback() {
                @Override
                public void onCountryResolved(String country) {
                    if (!isShowing()) return;
                    countryCodeText.setText(country);
                }
            }));
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removing the pending hide first restarts the window, so repeated calls keep the tip visible
     * for 5000 ms after the last one.
     */
    public static void showAgreementTip(EnterPhoneWithThirdPlatformDialog dialog) {
        MainThreadPoster.handler.removeCallbacks(dialog.hideTipRunnable);
        dialog.agreementTipArrow.setVisibility(View.VISIBLE);
        dialog.agreementTipContent.setVisibility(View.VISIBLE);
        MainThreadPoster.handler.postDelayed(dialog.hideTipRunnable, 5000L);
    }

    /**
     * With all=true and a "get_vip" source the host activity finishes too; source must be non-null
     * here because equals is called on it.
     */
    public static void dismissDialog(EnterPhoneWithThirdPlatformDialog dialog, boolean all) {
        dialog.dismiss();
        if (all && dialog.source.equals("get_vip")) {
            dialog.activity.finish();
        }
    }

    public void initViews() {
        closeButton = findViewById(ViewIds.close);
        countryCodeText = findViewById(ViewIds.country_code);
        phoneInput = findViewById(ViewIds.enter_phone_number);
        okButton = findViewById(ViewIds.ok_btn);
        privacyText = findViewById(ViewIds.login_privacy_text);
        titleText = findViewById(ViewIds.title_view);

        agreementCheckBox = findViewById(ViewIds.checkbox_agreement);
        agreementTipArrow = findViewById(ViewIds.iv_agreement_tip_arrow);
        agreementTipContent = findViewById(ViewIds.tv_agreement_tip_content);

        privacyTextFirstLogin = findViewById(ViewIds.login_privacy_text_first_login);
        checkboxContainer = findViewById(ViewIds.checkbox_container);
        loginContainer = findViewById(ViewIds.login_container);

        // Tapping the tip ticks the checkbox, which in first-login mode fires the change listener
        // set in the constructor.
        agreementTipContent.setOnClickListener(view -> agreementCheckBox.setChecked(true));
        String defaultTitle = ResourceUtils.getString(StringRes.login);
        String finalTitle = defaultTitle;
        VipInfo vipInfo = VipState.vipInfo;
        // The reward title is used only when VipState.active holds and either the source is
        // "get_vip" or the cached VipInfo reports isVip() true with isActive() false; source is
        // already set when the constructor calls this.
        if (VipState.active) {
            if ("get_vip".equals(source) || (vipInfo != null && vipInfo.isVip() && !vipInfo.isActive())) {
                finalTitle = ResourceUtils.getString(StringRes.login_receive_vip);
            }
        }
        titleText.setText(finalTitle);
    }

    /**
     * Formats resId with the protocol and privacy titles as arguments, links the protocol title
     * through AppUtils.highlightText, then adds the privacy span at the text's tail;
     * LinkMovementMethod makes both spans respond to taps and the transparent highlight hides the
     * press tint.
     */
    public final void setAgreementText(final TextView view, int resId) {
        final String privacyTitle = ResourceUtils.getString(StringRes.privacy_policy_title);
        final String protocolTitle = ResourceUtils.getString(StringRes.user_protocol_title);
        final String text = ResourceUtils.getString(resId, protocolTitle, privacyTitle);

        int color;
        // The link color depends on AppSettings.isEnabled; updateDrawState below applies the same
        // color and removes the underline.
        if (AppSettings.isEnabled) {
            color = Color.parseColor("#6d48fb");
        } else {
            color = ResourceUtils.getColor(ColorRes.color_5c9bff);
        }
        final SpannableString agreement = AppUtils.highlightText(text, protocolTitle, color, v -> {
            openWebPage(protocolTitle, "https://www.app.example/page/service/index.html");
        });

        // The privacy link covers the last privacyTitle.length() characters of text. It is correct only
        // if the formatted text ends with that title.
        agreement.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.linkColor = color;
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                openWebPageFor(EnterPhoneWithThirdPlatformDialog.this, privacyTitle, "https://www.app.example/page/privacy/index.html");
            }
        }, text.length() - privacyTitle.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        view.setText(agreement);
        view.setHighlightColor(Color.TRANSPARENT);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Looks up the web navigator in ServiceLocator and casts it to MvWebNavigatorImpl, so the
     * registered service must be that class or the cast throws.
     */
    public final void openWebPage(String title, String url) {
        LazyService service = ServiceLocator.get(MvWebNavigator.class);
        Context context = getContext();
        ((MvWebNavigatorImpl) service).open(context, url, title);
    }
}
