/*
 * Serializable snapshot of a transfer's progress, holding the bytes moved so far and the total
 * expected.
 */
package app.net.model;

import java.io.Serializable;

public class ProgressInfo implements Serializable {

    public long bytesRead;

    public long totalBytes;

    public ProgressInfo(long bytesRead, long totalBytes) {
        this.bytesRead = bytesRead;
        this.totalBytes = totalBytes;
    }
}
