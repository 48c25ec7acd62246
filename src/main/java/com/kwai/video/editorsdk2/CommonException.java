/*
 * Carries a failure message plus two integer codes, type and retcode, both -1 unless given; the
 * constructors that take a tag build their message through buildMessage.
 */
package com.kwai.video.editorsdk2;

import android.text.TextUtils;

public class CommonException extends Exception {

    public static final int ERROR_TYPE_DEFAULT = -1;
    public static final int ERROR_NON_NATIVE = -1;

    public final int retcode;
    public final int type;

    public CommonException(int type, int retcode, String message) {
        super(message);
        this.retcode = retcode;
        this.type = type;
    }

    public CommonException(String message) {
        this(ERROR_TYPE_DEFAULT, ERROR_NON_NATIVE, message);
    }

    public CommonException(String tag, int retcode, String message) {
        this(ERROR_TYPE_DEFAULT, retcode, buildMessage(tag, retcode, message));
    }

    public CommonException(String tag, int retcode) {
        this(tag, retcode, null);
    }

    /**
     * For tag "encode", retcode 3 and message "bad" this returns "encode failed with exit code 3,
     * message: bad"; a null or empty message drops the suffix.
     */
    public static String buildMessage(String tag, int retcode, String message) {
        String msg =  tag + " failed with exit code " + retcode;
        if (!TextUtils.isEmpty(message)) {
            msg += ", message: " + message;
        }
        return msg;
    }

    public CommonException(String tag,int type, int retcode, String message) {
        this(type, retcode, buildMessage(tag, retcode, message));
    }
}
