package app.cache2;

import com.tbruyelle.rxpermissions2.Permission;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import app.res.StringRes;
import app.diary.decor.AppUtils;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.functions.Consumer;

/**
 * Reacts to a permission result whose b is false by offering a dialog, only when allowed is false.
 */
public final class PermissionResultConsumer implements Consumer
{
    public final FragmentActivity activity;

    public final String permission;

    public final boolean allowed;

    public PermissionResultConsumer(FragmentActivity activity, String permission, boolean allowed)
    {
        this.activity = activity;

        this.permission = permission;

        this.allowed = allowed;
    }

    @Override
    public void accept(Object t)
    {
        Permission permission = (Permission) t;

        if (!permission.granted)
        {
            // The dialog is built only when this helper returns false and allowed is false;
            // otherwise nothing happens.
            boolean neverShow = AppUtils.shouldShowPermissionRationale(activity, this.permission);

            if (!allowed && !neverShow)
            {
                String title = activity.getString(StringRes.permission_deny_title);

                String positiveText = activity.getString(StringRes.go_to_setting);

                String negativeText = activity.getString(StringRes.cancel);

                SettingsClickListener listener = new SettingsClickListener(activity);

                // A dialog on a finishing activity is skipped.
                if (!activity.isFinishing())
                {
                    AlertDialog.Builder dialogBuilder =
                            new AlertDialog.Builder(activity);

                    if (!TextUtils.isEmpty((CharSequence) null))
                    {
                        dialogBuilder.setTitle(null);
                    }

                    if (!TextUtils.isEmpty(title))
                    {
                        dialogBuilder.setMessage(title);
                    }

                    if (!TextUtils.isEmpty(positiveText))
                    {
                        dialogBuilder.setPositiveButton(positiveText, listener);
                    }

                    if (!TextUtils.isEmpty(negativeText))
                    {
                        // A null listener still closes the dialog when the cancel button is
                        // tapped.
                        dialogBuilder.setNegativeButton(negativeText, null);
                    }

                    AlertDialog dialog =
                            dialogBuilder.create();

                    // The back key cannot close it and, being non-cancelable, neither can an
                    // outside tap; only the buttons close it.
                    dialog.setCancelable(false);

                    dialog.show();

                    // Colours are set after show(), because getButton returns null until the
                    // dialog has been created.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(android.R.color.black));

                    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(android.R.color.black));
                }
            }
        }
    }
}
