package app.tracer.task;

/**
 * One log upload: the task and its log folder, the device, user and app it comes from, and the
 * credentials of the upload.
 */
public class LogTask {
    public String taskId;
    public String logDir;
    public String extraInfo;
    public String did;
    public String uid;
    public String sid;
    public String token;
    public String sys;
    public String mod;
    public String appVersion;
    public String versionInfo;
    public String networkType;
    public String osVersion;
}
