/*
 * Static logging facade. init2 stores a LogConfig and builds one FileTracer and one LogcatTracer
 * from it; after that, write sends each call, stamped with the calling thread and the current
 * time, to whichever tracers the config currently enables. write throws IllegalArgumentException
 * if init2 has not run, and each error helper uses level 16.
 */
package app.tracer;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/*
 * 统一定义Log接口
 */
public abstract class MyLog {

	static {
		new ConcurrentHashMap<>(32);
		new ConcurrentHashMap<>(32);
		new AtomicInteger(1);
	}

	public static FileTracer fileTracer;
	public static LogcatTracer logcatTracer;
	public static LogConfig config;

	public static void checkInitialized() {
		if(config == null) {
			throw new IllegalArgumentException("WTF! sConfig is null, please call init()");
		}
	}

	/**
	 * 记录log日志 下面的方法也会调用这个方法
	 * @param level log等级
	 * @param tag 标签
	 * @param msg log日志信息
	 * @param tr throwable
	 */
	public static void write(int level, String tag, String msg, Throwable tr) {
		if(config == null) {
			throw new IllegalArgumentException("WTF! sConfig is null, please call init()");
		}
		// The switches are read from config on every call, so changing them takes effect at once.
		if(config.logcatEnabled) {
			logcatTracer.log(level,Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
		}
		if(config.fileEnabled) {
			fileTracer.log(level, Thread.currentThread(), System.currentTimeMillis(), tag, msg, tr);
		}
	}

	public static void error(Throwable throwable) {
		write(16,"", "", throwable);
	}

	public static void error(String msg) {
		write(16,"", msg, null);
	}

	public static void error(String tag, String msg) {
		write(16,tag, msg, null);
	}

	public static void init2(LogConfig myLogConfig) {
		if(myLogConfig == null) {
			throw new IllegalArgumentException("WTF！MyLogConfig is null");
		}
		if(myLogConfig.rootFolder == null) {
			throw new IllegalArgumentException("WTF！MyLogConfig.getLogFileRootFolder() is null");
		}

		config = myLogConfig;

		checkInitialized();

		FileTracerConfig fileTracerConfig = null;

		// The process name is empty here, so files take the main suffix, e.g. 1.main.log with the
		// default .log extension.
		String processName = "";

		if(TextUtils.isEmpty(processName)) {
			processName = "main";
		}

		// The literal 10 fills retainCount, which FileTracer uses as its thread priority.
		fileTracerConfig = new FileTracerConfig(
						config.rootFolder,
						config.getMaxFileCount(),
						config.maxFileSize,
						config.getBufferSize(),
						"MyLog.FileTracer",
						config.getFlushInterval(),
						10,
						"." + processName + config.getExtension(),
						config.getMaxAgeMillis());

		fileTracer = new FileTracer(config.levelMask, config.fileEnabled, LogSink.DEFAULT, fileTracerConfig);
		logcatTracer = new LogcatTracer(config.levelMask, config.logcatEnabled, config.tag);

		if(!config.rootFolder.exists()) {
			config.rootFolder.mkdirs();
		}
	}
}
