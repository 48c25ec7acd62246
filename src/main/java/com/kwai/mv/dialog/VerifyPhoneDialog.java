/*
 * Asks the user for the SMS code sent to a phone number and, when the device supports it, reads
 * the code from the incoming message through the Google Play services SMS Retriever and submits
 * it. show registers the broadcast receiver, starts the retriever and locks the resend button for
 * 60 seconds. dismiss unregisters the receiver, stops the countdown and, for the "get_vip" entry
 * type, finishes the host activity. Close, submit, resend, text-change and dismiss handling live
 * in separate listener classes that each receive this dialog. claimVipReward activates VIP,
 * reloads user info and reports the outcome by toast.
 */
package com.kwai.mv.dialog;

import app.res.AppSettings;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.StyleRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.dialog.ResendCodeClickListener;
import app.dialog.VerifyCodeSubmitListener;
import app.main.core.dialog.VerifyCodeTextWatcher;
import app.dialog.VerifyPhoneCloseListener;
import app.dialog.VerifyPhoneDismissListener;
import app.log.EventTracker;
import app.login.callback.LoginCallback;
import app.network.retrofit.SchedulerProvider;
import app.v1.profile.UserApiKt;
import app.vip.api.VipApiHolder;
import app.vip.api.VipApiService;
import app.vip.startup.VipInfoSubscriber;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.api.Status;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class VerifyPhoneDialog extends Dialog {
    /**
     * Holds the running resend countdown so that the final tick and dismiss can dispose of it.
     */
    public Disposable countdownDisposable;

    public EditText codeInput;
    public TextView resendButton, okButton, phoneNumberText;
    public ImageView closeButton;

    public LoginCallback listener;
    public String entryType, phonePrefix, phoneNumber;
    public Activity activity;

    public boolean isVerifying;
    /**
     * Starts true; setCancelOnDismiss is the only shown code that changes it.
     */
    public boolean cancelOnDismiss = true;

    /**
     * The activity is kept for registering and unregistering the SMS receiver, for the package
     * checks and, for the "get_vip" entry type, for finishing it on dismiss.
     */
    public VerifyPhoneDialog(Activity activity, String phonePrefix, String phoneNumber, LoginCallback listener, String entryType) {
        super(activity, StyleRes.MusicClipDialog);
        this.activity = activity;
        this.phonePrefix = phonePrefix;
        this.phoneNumber = phoneNumber;
        this.listener = listener;
        this.entryType = entryType;

        // Without a window the layout, views and listeners are never set up, so the view fields
        // stay null.
        if (getWindow() == null) {
            return;
        }
        setContentView(LayoutIds.dialog_verify_phone);
        initViews();
        final Window window = getWindow();
        if (window != null) {
            final WindowManager.LayoutParams params = window.getAttributes();
            params.width = AppUtils.getScreenWidth() - AppUtils.dpToPx(80f);
            params.gravity = Gravity.CENTER;
        }
        // The back key may cancel, but a touch outside the window may not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // Shows the prefix and number separated by one space, e.g. "+44" and "7000" become "+44
        // 7000".
        phoneNumberText.setText(phonePrefix + " " + phoneNumber);
        closeButton.setOnClickListener(new VerifyPhoneCloseListener(this));
        setOnDismissListener(new VerifyPhoneDismissListener(this));
        okButton.setOnClickListener(new VerifyCodeSubmitListener(this));
        resendButton.setOnClickListener(new ResendCodeClickListener(this));
        codeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
    }

    @SuppressLint("CheckResult")
    public final void claimVipReward() {
        ((VipApiService) VipApiHolder.getVipApi())
                .activateVip(true)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(response -> {
                    // The login loaded the user info before this claim: the claimed VIP reaches
                    // VipState with the user info loaded again.
                    UserApiKt.getUserApi().getUserInfo().subscribe(VipInfoSubscriber.INSTANCE);
                    // For the "get_vip" entry the success toast points to the profile, and every
                    // other entry type gets the generic VIP toast. On error only the login success
                    // toast appears, so a failed claim still reports the login.
                    if ("get_vip".equals(entryType)) {
                        AppUtils.showToastById(StringRes.receive_vip_success_to_profile);
                    } else {
                        AppUtils.showToastById(StringRes.vip_receive_success);
                    }
                }, error -> AppUtils.showToastById(StringRes.login_success));
    }

    public void initViews() {
        closeButton = findViewById(ViewIds.close);
        phoneNumberText = findViewById(ViewIds.phone_number);
        codeInput = findViewById(ViewIds.enter_verification_code);
        resendButton = findViewById(ViewIds.resend_btn);
        okButton = findViewById(ViewIds.ok_btn);

        // The cancel view gets its dismiss handler only when AppSettings.isEnabled is true;
        // otherwise this code attaches nothing to it.
        if (AppSettings.isEnabled) {
            findViewById(ViewIds.cancel_view).setOnClickListener(v -> dismiss());
        }
    }

    /**
     * Returns true only when both packages are installed and the first dot-separated part of the
     * Play services versionName is above 11. For example, "12.8.74" gives 12 and true, while
     * "11.9.0" gives false. Missing package info, an empty versionName, or a non-numeric first
     * part whose parse failure is caught also give false.
     */
    public final boolean isSmsApiAvailable() {
        try {
            if (!app.media2.AppUtils.isPackageInstalled(activity, "com.android.vending")) {
                return false;
            } else if (!app.media2.AppUtils.isPackageInstalled(activity, "com.google.android.gms")) {
                return false;
            }
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            if (packageInfo != null && !TextUtils.isEmpty(packageInfo.versionName)) {
                String[] verName = packageInfo.versionName.split("\\.");
                return Integer.parseInt(verName[0]) > 11;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public final void startCountdown() {
        // intervalRange emits 1 to 60, the first at once and then one per second. The label
        // therefore reads 59s down to 1s, and the 60th tick, 59 seconds after the first, restores
        // the resend text.
        countdownDisposable = Observable
                .intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) {
                        long c = (Long) o;
                        final long num = 60 - c;
                        if (num > 0) {
                            resendButton.setEnabled(false);
                            resendButton.setText(num + "s");
                        } else {
                            // For the last value 60 - 60 is 0. The subscription disposes itself
                            // and the button is enabled again with the resend string.
                            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                                countdownDisposable.dispose();
                            }
                            resendButton.setEnabled(true);
                            resendButton.setText(resendButton.getResources().getString(StringRes.resend));
                        }
                    }
                });
    }

    /**
     * Static entry point that starts a new countdown; startCountdown replaces countdownDisposable
     * with the new subscription.
     */
    public static void restartCountdown(VerifyPhoneDialog dialog) {
        dialog.startCountdown();
    }

    /**
     * Static setter for cancelOnDismiss that takes the dialog explicitly.
     */
    public static void setCancelOnDismiss(VerifyPhoneDialog dialog, boolean enabled) {
        dialog.cancelOnDismiss = enabled;
    }

    @Override
    public void dismiss() {
        try {
            // The window is dismissed before cleanup. unregisterReceiver throws if smsReceiver is
            // not registered, and the Throwable catch prints that or any later failure, such as a
            // null entryType, instead of letting it escape.
            super.dismiss();
            activity.unregisterReceiver(smsReceiver);
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            // For the "get_vip" entry the host activity closes together with the dialog.
            if (entryType.equals("get_vip")) {
                activity.finish();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
            // The show event is reported only after super.show returns without throwing.
            EventTracker.reportVerifyPhoneDialogShow();
            // The receiver is registered on every show and only accepts SMS_RETRIEVED broadcasts
            // from senders holding the Play services SEND permission.
            activity.registerReceiver(smsReceiver, new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                    "com.google.android.gms.auth.api.phone.permission.SEND", null);
            //设备可用
            if (isSmsApiAvailable()) {
                //开启sms api
                SmsRetrieverClient client = SmsRetriever.getClient(activity);
                // Starting the retriever lets Play services deliver the next matching SMS to
                // smsReceiver. When isSmsApiAvailable is false the retriever is never started and
                // the code must be typed in.
                Task<Void> task = client.startSmsRetriever();
                //成功
                task.addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                    }
                });
                //失败
                OnFailureListener failureListener = new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                    }
                };
                task.addOnFailureListener(TaskExecutors.MAIN_THREAD, failureListener);
            }
            // The countdown starts whether or not the retriever is available.
            startCountdown();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public BroadcastReceiver smsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive after the activity starts finishing, or while the dialog is
            // hidden, are ignored.
            if (activity == null || activity.isFinishing() || !VerifyPhoneDialog.this.isShowing()) {
                return;
            }
            try {
                if ("com.google.android.gms.auth.api.phone.SMS_RETRIEVED".equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    Status status = (Status) bundle.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
                    // Status code 0 is success in Google Play services; any other status leaves
                    // the input untouched.
                    if (status.getStatusCode() == 0) {
                        final String content = (String) bundle.get("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
                        // The message must start with "<#>" or "[#]", and the brackets may mix,
                        // e.g. "<#]". The first run of four digits after that is captured, so "<#>
                        // Your code is 482913" yields "4829".
                        Pattern pattern = Pattern.compile("^[<\\[]#[>\\]].*?(\\d{4})");
                        Matcher matcher = pattern.matcher(content);
                        if (matcher.find()) {
                            final String code = matcher.group(1);
                            codeInput.setText(code);
                            // Fills the input and then clicks OK, so the code goes through the
                            // same submit listener as a typed code. A missing bundle or message
                            // throws inside the try and is printed.
                            okButton.performClick();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
