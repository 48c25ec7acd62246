package app.cache.mmkv

import android.util.Log
import app.text2.TextHelper
import com.tencent.mmkv.MMKVHandler
import com.tencent.mmkv.MMKVLogLevel
import com.tencent.mmkv.MMKVRecoverStrategic

object MmkvLogHandler : MMKVHandler {
    /**
     * Both CRC and file length errors answer OnErrorRecover for every store.
     */
    override fun onMMKVCRCCheckFail(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun onMMKVFileLengthError(mmapID: String?): MMKVRecoverStrategic {
        return MMKVRecoverStrategic.OnErrorRecover
    }

    override fun mmkvLog(
        level: MMKVLogLevel?,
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
                MMKVLogLevel.LevelInfo -> Log.i("mmkv", msg)
                MMKVLogLevel.LevelWarning -> Log.w("mmkv", msg)
                MMKVLogLevel.LevelError -> Log.e("mmkv", msg)
                else -> {}
            }
        }
    }

    /**
     * Returning true routes the library's log lines through mmkvLog() above.
     */
    override fun wantLogRedirecting(): Boolean {
        return true
    }
}
