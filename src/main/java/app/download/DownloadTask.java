/*
 * Bundles a target file, a name and a FragmentActivity callback in public fields that the
 * constructor sets and nothing here changes.
 */
package app.download;

import java.io.File;

import androidx.fragment.app.FragmentActivity;

public class DownloadTask {

    public FragmentActivity callback;
    public File file;
    public String name;

    public DownloadTask(FragmentActivity callback, File file, String name) {
        this.callback = callback;
        this.file = file;
        this.name = name;
    }
}
