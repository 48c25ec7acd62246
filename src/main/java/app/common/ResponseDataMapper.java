package app.common;

import app.tracer.model.TaskResponse;
import app.tracer.model.TaskResult;

import io.reactivex.functions.Function;

/**
 * Turns a reply of the log task server into its data; a reply without result 1 is an error.
 */
public final class ResponseDataMapper implements Function<TaskResponse<TaskResult>, TaskResult> {

    public static final ResponseDataMapper INSTANCE = new ResponseDataMapper();

    @Override
    public TaskResult apply(TaskResponse<TaskResult> response) throws Exception {
        if (response.result != 1 || response.data == null) {
            throw new IllegalStateException("task server result " + response.result + ": " + response.message);
        }
        return response.data;
    }
}
