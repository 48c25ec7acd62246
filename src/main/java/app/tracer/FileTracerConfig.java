/*
 * Holds file-logging settings and picks the file to write. Logs live in one directory per day,
 * named yyyy-MM-dd under rootDir, each holding numbered files such as 1.log and 2.log.
 * currentLogFile creates today's directory, picks the highest-numbered file, rolls to the next
 * number once that file exceeds maxFileSize, and deletes the lowest-numbered files beyond
 * maxFileCount. parseDate and parseIndex return -1 for names they cannot read, which lets the
 * filters ignore other entries.
 */
package app.tracer;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;

/**
 * <p>文件配置</p>
 */
public class FileTracerConfig {

    public static final FileFilter DIR_FILTER = new FileFilter() {
        @Override
        public boolean accept(File f) {
            // Accepts only directories whose names parse as a date after 1970, so the age cleanup
            // in FileTracer skips every other folder.
            return f.isDirectory() && parseDate(f) > 0;
        }
    };
    /**
     * These defaults are all replaced by the constructor's arguments; only the filters and the
     * comparator keep their initial values.
     */
    public int maxFileSize = Integer.MAX_VALUE;
    public int maxFileCount = Integer.MAX_VALUE;
    public int bufferSize = 8192;
    public long flushInterval = 10 * 1000L;
    public int retainCount = 10;
    public String extension = ".log";
    public File rootDir;
    public String tag = "Tracer.File";

    public long maxAgeMillis = Long.MAX_VALUE;
    
    public FileFilter fileFilter = new FileFilter() {
        @Override
        public boolean accept(File file) {
            // extension is read at call time, so setExtension changes which files match; the name
            // must also start with a number before its first dot.
            return file.getName().endsWith(extension) && parseIndex(file) != -1;
        }
    };
    public Comparator<? super File> fileOrder = new Comparator<File>() {
        @Override
        public int compare(File lhs, File rhs) {
            // Numeric order, so 10.log sorts after 9.log, unlike ordering by name.
            return parseIndex(lhs) - parseIndex(rhs);
        }
    };

    public FileTracerConfig(File rootDir,
                            int maxFileCount,
                            int maxFileSize,
                            int bufferSize,
                            String tag,
                            long flushInterval,
                            int retainCount,
                            String extension,
                            long maxAgeMillis) {
        this.rootDir = rootDir;
        this.maxFileCount = maxFileCount;
        this.maxFileSize = maxFileSize;
        this.bufferSize = bufferSize;
        this.tag = tag;
        this.flushInterval = flushInterval;
        this.retainCount = retainCount;
        this.extension = extension;
        this.maxAgeMillis = maxAgeMillis;
    }

    public static long parseDate(File dir) {
        try {
            // Parses the name as a local date, giving that day's midnight in milliseconds;
            // anything unparseable gives -1.
            return new SimpleDateFormat("yyyy-MM-dd").parse(dir.getName()).getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public File currentLogFile() {
        long time = System.currentTimeMillis();
        File dateDir = new File(rootDir, new SimpleDateFormat("yyyy-MM-dd").format(time));
        // If the directory cannot be made, listFiles returns null and the target falls back to 1
        // plus the extension.
        if (!dateDir.exists()) {
            dateDir.mkdirs();
        }
        File[] files = dateDir.listFiles(fileFilter);
        File logFile;
        if (files == null || files.length == 0) {
            logFile = new File(dateDir, "1" + extension);
        } else {
            Arrays.sort(files, fileOrder);
            logFile = files[files.length - 1];
            // Example: maxFileCount 36 with 37 files gives deleteCount 1; if the newest file is
            // also too large, a 38th is named and the two lowest-numbered files are deleted.
            int deleteCount = files.length - maxFileCount;
            // Rolls only when the newest file is strictly larger than maxFileSize; e.g. at 1 MB, a
            // 3.log of 1048577 bytes makes 4.log the target, which is named here but not created.
            if ((int) logFile.length() > maxFileSize) {
                logFile = new File(dateDir,
                        (parseIndex(logFile) + 1) + extension);
                deleteCount++;    // 此时文件数更大，删除的文件数量就要比预期多1
            }
            for (int i = 0; i < deleteCount; i++) {
                files[i].delete();
            }
        }
        return logFile;
    }

    public static int parseIndex(File file) {
        try {
            String name = file.getName();
            // Reads the text before the first dot, e.g. 12.main.log gives 12; a name with no dot
            // or a non-numeric prefix gives -1.
            return Integer.parseInt(name.substring(0, name.indexOf('.')));
        } catch (Exception e) {
            return -1;
        }
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

}
