package app.tracer.upload;

import java.io.File;

/**
 * The log file of one writer, "<name><extension>" in its folder (".log" when no extension is
 * given), and the options it writes with.
 */
public class LogFileWriter {

    public static class Options {
        public int level = 63;

        public Options setLevel(int level) {
            this.level = level;
            return this;
        }
    }

    public final File file;
    public final Options options = new Options();

    public LogFileWriter(File dir, String name, String extension) {
        this.file = new File(dir, name + (extension == null ? ".log" : extension));
    }
}
