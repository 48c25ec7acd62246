/*
 * Immutable user-action record generated by AutoValue; its builder starts with fixed type, status,
 * operationType and operationDirection values, and its build passes the action to
 * Checks.requireAllNotEmpty.
 */
package app.jsbridge.event;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Checks;

import com.google.auto.value.AutoValue;

@SuppressWarnings({"unused"})
@AutoValue
public abstract class UserActionEvent {
    @NonNull
    public abstract ColorBlend getCommonParams();

    @NonNull
    public abstract String getAction();

    @Nullable
    public abstract String getParams();

    @Nullable
    public abstract String getType();

    @Nullable
    public abstract String getStatus();

    @Nullable
    public abstract String getOperationType();

    @Nullable
    public abstract String getOperationDirection();

    @Nullable
    public abstract String getSessionId();

    @Nullable
    public abstract String getContentPackage();

    public static Builder newBuilder() {
        // A later setter can replace any of these four. action and commonParams have no starting
        // value and autoBuild requires them, while params, sessionId and contentPackage may stay
        // null.
        return new AutoValue_UserActionEvent.Builder()
                .setType("USER_OPERATION")
                .setStatus("UNKNOWN_STATUS")
                .setOperationType("CLICK")
                .setOperationDirection("UNKNOWN_OPERATION_DIRECTION");
    }

    @AutoValue.Builder
    public static abstract class Builder {
        public abstract Builder setCommonParams(ColorBlend commonParams);

        public abstract Builder setAction(String action);

        public abstract Builder setParams(String params);

        public abstract Builder setType(String type);

        public abstract Builder setStatus(String status);

        public abstract Builder setOperationType(String operationType);

        public abstract Builder setOperationDirection(String operationDirection);

        public abstract Builder setSessionId(String sessionId);

        public abstract Builder setContentPackage(String contentPackage);

        public abstract UserActionEvent autoBuild();

        public UserActionEvent build() {
            // autoBuild comes first so the check sees the stored action; a null action never gets
            // this far because AutoValue's setter for a non-nullable property throws on null.
            UserActionEvent event = autoBuild();
            Checks.requireAllNotEmpty(event.getAction());
            return event;
        }
    }
}
