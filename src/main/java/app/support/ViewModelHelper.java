/*
 * Builds view-model providers: providerOf gets the fragment's activity, requires it to have an
 * Application, and pairs the fragment's own ViewModelStore with the shared
 * AndroidViewModelFactory, so the models are scoped to the fragment.
 */
package app.support;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

/**
 * Looks up view models for activities and fragments with the Android view-model factory.
 */
public final class ViewModelHelper {

    public static Application requireApplication(Activity activity) {
        Application application = activity.getApplication();
        if (application == null) {
            throw new IllegalStateException("The activity is not attached to its Application yet");
        }
        return application;
    }

    public static ViewModelProvider providerOf(Fragment fragment) {
        // requireActivity throws IllegalStateException for a detached fragment, before the
        // application check runs.
        Application application = requireApplication(fragment.requireActivity());
        return new ViewModelProvider(fragment.getViewModelStore(),
                ViewModelProvider.AndroidViewModelFactory.getInstance(application));
    }
}
