/*
 * Wraps one source path, target path and size so a resize can run as a Callable on an IO
 * scheduler. call returns the written target path and passes on any IOException.
 */
package app.photo.scan;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class ResizeTask implements Callable {
    private final String sourcePath;
    private final String targetPath;
    private final int width;
    private final int height;

    public ResizeTask(String sourcePath, String targetPath, int width, int height) {
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object call() throws IOException {
        return AutoPicker.resizeImage(this.sourcePath, this.targetPath, this.width, this.height);
    }
}
