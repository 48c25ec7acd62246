package app.tracer.model;

import com.google.gson.annotations.SerializedName;

/**
 * A reply of the log task server: result 1 means success, data holds the answer.
 */
public class TaskResponse<T> {
    @SerializedName("result")
    public int result;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;
}
