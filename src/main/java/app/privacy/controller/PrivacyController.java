/*
 * Changes whether a photo is public. A request to make it private goes straight to the API, while
 * a request to make it public shows a confirmation dialog the first time and submits directly
 * afterwards. On a successful response it posts a PrivacyChangeEvent on the default EventBus and
 * shows a success toast; errors go to ErrorReporter. setPrivacy writes photoId and toPublic to
 * fields that the dialog callback, submitPrivacy and postEvent read later, so setPrivacy must run
 * first.
 */
package app.privacy.controller;

import app.text2.TextHelper;
import app.res.StringRes;
import app.diary.decor.AppUtils;
import app.dialog.AlertDialogFragment;
import app.dialog.DialogShower;
import app.log.Analytics;
import app.api.service.ApiServices;
import app.network.error.ErrorReporter;
import app.network.retrofit.SchedulerProvider;
import app.cache2.AppPrefs;

import android.content.Context;
import android.content.SharedPreferences;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class PrivacyController {

    public static class PrivacyChangeEvent {
        public long photoId;
        public boolean toPublic;

        public PrivacyChangeEvent(long id, boolean toPublic){
            photoId = id;
            this.toPublic = toPublic;
        }
    }


    public Context context ;

    public long photoId ;

    public boolean toPublic ;

    public PrivacyController(Context context){

        this.context = context ;
    }

    public final void postEvent(){
        EventBus.getDefault().post(new PrivacyController.PrivacyChangeEvent(photoId,toPublic));
    }

    public void setPrivacy(long photoId , boolean toPublic){
        this.photoId = photoId ;
        this.toPublic = toPublic ;
        SharedPreferences sp = AppPrefs.prefs ;
        String key = "ShowPrivateDialog";
        boolean show = sp.getBoolean(key,false);
        // Trace: the first call with toPublic true finds the pref false and shows the dialog. The
        // pref is set to true right after showing, so even if that dialog is cancelled, later
        // public requests submit directly while the pref stays true.
        if(show||!toPublic){
            submitPrivacy();
        }else {
            final AlertDialogFragment.AlertParams params = new AlertDialogFragment.AlertParams();
            params.setTitle(context.getString(StringRes.sure_to_set_to_public));
            params.setNegativeText(context.getString(StringRes.cancel));
            params.setNegativeListener(null) ;
            params.setPositiveText(context.getString(StringRes.set_to_public));
            params.setPositiveListener(v -> {
                Analytics.logClick("PrivateUnlockConfirm",null);
                submitPrivacy();
            });
            AlertDialogFragment fragment = new AlertDialogFragment();
            fragment.setParams(params);
            DialogShower.INSTANCE.show(context,fragment,null);
            TextHelper.putBooleanPref(AppPrefs.prefs,key,true);
        }
    }

    public final void submitPrivacy(){
        ApiServices.getMasterApiService()
                .updateVideoPrivacy(photoId,toPublic)
                .observeOn(SchedulerProvider.mainScheduler)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) {
                        PrivacyController.this.postEvent();
                        AppUtils.showToastById(
                                toPublic? StringRes.set_to_public_success:StringRes.set_to_private_success);
                    }
                }, new ErrorReporter());

    }
}
