/*
 * Serializable model of a remote config, mapped from JSON by Gson's SerializedName keys. It has an
 * action block that lists tasks, each with an id and extra info, and a runtime block of retry,
 * timeout, check-interval and upload-size numbers. The field initializers act as defaults when the
 * object is built with its no-arg constructor and the JSON omits a key.
 */
package com.kwai.logger.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class ObiwanConfig implements Serializable {
    public static class TaskInfo implements Serializable {
        @SerializedName("taskId")
        public String taskId;

        @SerializedName("extraInfo")
        public String extraInfo;
    }

    public static class RuntimeConfig implements Serializable {
        @SerializedName("retryCount")
        public int retryCount = 3;

        @SerializedName("retryDelay")
        public int retryDelay = 10;

        @SerializedName("timeout")
        public int timeout = 500;

        @SerializedName("checkInterval")
        public int checkInterval = 30;

        @SerializedName("max_upload_file_size")
        public int maxUploadFileSize = 50;
    }

    public static class ActionConfig implements Serializable {
        @SerializedName("tasks")
        public List<TaskInfo> tasks = Collections.emptyList();
    }

    @SerializedName("action")
    public ActionConfig action;

    @SerializedName("config")
    public RuntimeConfig config;
}
