/*
 * Holds final download options built through the nested Builder. The private constructor copies
 * each builder value once, though both lists are shared by reference rather than copied.
 */
package app.upgrade2;

import java.util.List;

public class DownloadConfig {
		public final long connectTimeoutMs;
		public final long readTimeoutMs;
		public final long writeTimeoutMs;
		public final boolean forceUpgrade;
		public final List<String> whiteList;
		public final List<String> blackList;
		public final boolean silentInstall;
		public final boolean showNotification;
		public final String title;
		public final String cacheDir;
		private DownloadConfig(Builder builder){
			this.connectTimeoutMs = builder.connectTimeoutMs;
			this.readTimeoutMs = builder.readTimeoutMs;
			this.writeTimeoutMs = builder.writeTimeoutMs;
			this.whiteList = builder.whiteList;
			this.forceUpgrade = builder.forceUpgrade;
			this.silentInstall = builder.silentInstall;
			this.blackList = builder.blackList;
			this.showNotification = builder.showNotification;
			this.title = builder.title;
			this.cacheDir = builder.cacheDir;
		}
		/**
		 * Only readTimeoutMs has a chaining setter. The other options are public fields set
		 * directly, and unset ones keep Java defaults of zero, false or null.
		 */
		public static class Builder{
			public List <String> whiteList;
			public List <String> blackList;
			public boolean forceUpgrade;
			public  long connectTimeoutMs;
			public  long readTimeoutMs;
			public  long writeTimeoutMs;
			public  boolean silentInstall;
			public  boolean showNotification;
			public String title;
			public String cacheDir;
			public Builder readTimeoutMs(long readTimeoutMs){
				this.readTimeoutMs = readTimeoutMs;
				return this;
			}

			/**
			 * Each call takes a fresh snapshot of the builder, so one builder can produce several
			 * configs.
			 */
			public DownloadConfig build() {
				return new DownloadConfig(this);
			}
		}

}
