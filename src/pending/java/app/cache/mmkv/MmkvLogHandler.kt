package app.cache.mmkv

import android.util.Log
import app.mmkv.log.ErrorStrategy
import app.mmkv.log.LogHandler
import app.mmkv.log.LogLevel
import app.text2.TextHelper

object MmkvLogHandler : LogHandler {
    /**
     * Both CRC and file length errors answer OnErrorRecover for every store.
     */
    override fun onCrcCheckFail(mmapID: String?): ErrorStrategy {
        return ErrorStrategy.OnErrorRecover
    }

    override fun onFileLengthError(mmapID: String?): ErrorStrategy {
        return ErrorStrategy.OnErrorRecover
    }

    override fun log(
        level: LogLevel?,
        file: String,
        line: Int,
        function: String,
        message: String
    ) {
        val msg = TextHelper.appendThreeStrings(StringBuilder()
            .append('<').append(file).append(':').append(line).append("::"),
            function, "> ", message)
        // A null level and any level other than info, warning or error produce no output.
        if (level != null) {
            when (level) {
                LogLevel.LevelInfo -> Log.i("mmkv", msg)
                LogLevel.LevelWarning -> Log.w("mmkv", msg)
                LogLevel.LevelError -> Log.e("mmkv", msg)
                else -> {}
            }
        }
    }

    /**
     * Returning true routes the library's log lines through log() above.
     */
    override fun wantLogRedirecting(): Boolean {
        return true
    }
}
