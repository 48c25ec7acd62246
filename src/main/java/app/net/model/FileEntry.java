/*
 * Plain holder pairing a file with the content type string that goes with it.
 */
package app.net.model;

import java.io.File;

public class FileEntry {

    public File file;

    public String contentType;

}
