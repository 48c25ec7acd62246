package app.uploader.internal;

import com.kwai.logger.model.ObiwanConfig;

import java.util.List;

/**
 * Receives the upload tasks of a received config.
 */
public interface TaskReceiver {
    void onTasks(List<ObiwanConfig.TaskInfo> tasks);
}
