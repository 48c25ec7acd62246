package app.tracer.model;

import com.google.gson.annotations.SerializedName;

/**
 * Whether the server lets a log upload task begin.
 */
public class TaskResult {
    @SerializedName("allowed")
    public boolean allowed;
}
