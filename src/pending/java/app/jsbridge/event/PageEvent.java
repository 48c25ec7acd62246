/*
 * Immutable page-view record generated by AutoValue. Its newBuilder seeds identity, actionType,
 * status and pageType, and its build fills an empty identity from the name before checking both.
 */
package app.jsbridge.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.common.AppUtils;
import app.util.Checks;

import com.google.auto.value.AutoValue;

@SuppressWarnings("unused")
@AutoValue
public abstract class PageEvent {
    @NonNull
    public abstract ColorBlend getCommonParams();

    @NonNull
    public abstract String getName();

    @Nullable
    public abstract String getParams();

    @NonNull
    public abstract String getIdentity();

    @Nullable
    public abstract String getContentPackage();

    @Nullable
    public abstract String getActionType();

    @Nullable
    public abstract String getStatus();

    @Nullable
    public abstract String getPageType();

    public abstract long getTimeCost();

    /**
     * These are only starting values that any later setter replaces. name, commonParams and
     * timeCost have no default, so autoBuild fails if they stay unset, while params and
     * contentPackage may stay null.
     */
    public static Builder newBuilder() {
        return new AutoValue_PageEvent.Builder()
                .setIdentity("")
                .setActionType("CLICK")
                .setStatus("SUCCESS")
                .setPageType("NATIVE");
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setCommonParams(ColorBlend commonParams);

        public abstract Builder setName(String name);

        public abstract Builder setParams(String params);

        public abstract Builder setContentPackage(String contentPackage);

        public abstract Builder setActionType(String actionType);

        public abstract Builder setStatus(String status);

        public abstract Builder setPageType(String pageType);

        public abstract Builder setTimeCost(long timeCost);

        public abstract String getIdentity();

        public abstract Builder setIdentity(String identity);

        public abstract String getName();

        abstract PageEvent autoBuild();

        public PageEvent build() {
            // An empty identity falls back to the page name.
            if (AppUtils.isEmptyText((CharSequence) getIdentity())) {
                // getName on an AutoValue builder throws when name was never set, so a page with
                // no name and an empty identity fails here rather than in autoBuild.
                setIdentity(getName());
            }
            PageEvent event = autoBuild();
            // This runs after autoBuild, so it checks the final identity, including one copied
            // from the name.
            Checks.requireAllNotEmpty(event.getName(), event.getIdentity());
            return event;
        }
    }
}
