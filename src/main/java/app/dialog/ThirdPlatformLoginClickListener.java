/*
 * Starts the country picker screen from the third-platform phone dialog. It builds the intent from
 * the service registered for MusicBaseService and launches it with plain startActivity, so no
 * result comes back through this listener.
 */
package app.dialog;

import app.countrypicker.CountryPickIntentFactory;
import app.util2.LazyService;
import app.util2.ServiceLocator;
import app.music.base.MusicBaseService;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.kwai.mv.dialog.EnterPhoneWithThirdPlatformDialog;

public class ThirdPlatformLoginClickListener implements View.OnClickListener {

    public final EnterPhoneWithThirdPlatformDialog dialog;

    public ThirdPlatformLoginClickListener(EnterPhoneWithThirdPlatformDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        LazyService service = ServiceLocator.get(MusicBaseService.class);
        Activity activity = this.dialog.activity;
        // The located service must also implement CountryPickIntentFactory, or this cast throws.
        Intent prefixIntent = ((CountryPickIntentFactory) service).createIntent(activity);
        this.dialog.activity.startActivity(prefixIntent);
    }
}
