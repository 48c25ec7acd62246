package app.download;

import java.io.File;

import app.dialog2.d;

/**
 * Holder for the callback, target file and name given to the constructor.
 */
public class DownloadTask {

    public d callback;
    public File file;
    public String name;

    public DownloadTask(d callback, File file, String name) {
        this.callback = callback;
        this.file = file;
        this.name = name;
    }
}
