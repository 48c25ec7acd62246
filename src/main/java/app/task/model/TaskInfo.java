/*
 * Plain holder for one task's length, path, progress, state and template source.
 */
package app.task.model;

import app.v1.sticker.TemplateSource;

public class TaskInfo {

    public long length;
    public String path;
    public int progress;
    public int state;
    public TemplateSource config;
}
