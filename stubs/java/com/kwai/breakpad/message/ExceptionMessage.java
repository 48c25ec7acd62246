/*
 * Stand-in for the crash SDK's report message (not served by any registry): the fields of one
 * crash report, written to and read from the dump files as JSON.
 */
package com.kwai.breakpad.message;

import java.io.Serializable;

public class ExceptionMessage implements Serializable {
    public String mCrashDetail = "";
    public String mExceptionType = "";
    public String mThreadName = "";
    public String mProcessName = "";
    public String mVersionCode = "Unknown";
    public String mLogUUID = "";
    public String mCustomMsg = "";
    public String mCurrentActivity = "";
    public String mIsAppOnForeground = "";
    public long mCurrentTimeStamp;
    public long mUsageTimeMills;
}
