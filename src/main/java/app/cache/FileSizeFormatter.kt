/*
 * Turns counts and byte sizes into short English text with unit suffixes. Both formatters pick the
 * largest unit the value reaches, divide by it and format through newDecimalFormat. That format
 * truncates instead of rounding, so 1999 bytes shows as "1.9 KB", not "2 KB".
 */
package app.cache

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class FileSizeFormatter {

    /** 辅助类：数字/字节大小格式化器。  */
    companion object SizeFormatter {

        /**
         * 将 long 类型的正数字格式化为带有 [ k | m | b ] 字符后缀形式的数量：
         * <pre>
         * 10,000 -> 10k
         * 100,000 -> 100k
         * 1,000,000 -> 1m
         * 1,000,000,000 -> 1b
         * </pre>
         *
         * @param count long
         * @return String
         */
        fun formatCount(count: Long): String {
            var _count = count
            // Negative counts are treated as zero.
            if (count < 0) {
                _count = 0
            }
            if (_count >= 1000000000) {
                // For example, 1,250,000,000 becomes 1.25 and is truncated to "1.2b".
                return newDecimalFormat("#.#b").format(_count / 1000000000.0)
            }
            if (_count >= 1000000) {
                return newDecimalFormat("#.#m").format(_count / 1000000.0)
            }
            // Counts below 10,000 print as plain digits, so 9999 gives "9999". A count of 12,345
            // gives "12.3k".
            return if (_count >= 10000) {
                newDecimalFormat("#.#k").format(_count / 1000.0)
            } else _count.toString()
        }

        /**
         * 将 long 类型的正数字格式化为带有 [ B | KB | MB | GB | TB ] 字符后缀形式的大小：
         * <pre>
         * 1024 -> 1 KB
         * 1048576 -> 1 MB
         * 1073741824 -> 1 GB
         * </pre>
         *
         * @param size long
         * @return String
         */
        fun formatBytes(size: Long): String {
            // Zero or negative sizes give "0" with no unit.
            if (size <= 0) {
                return "0"
            }
            // This threshold is a Long because 1024^4 overflows Int. The GB threshold still fits
            // in Int.
            if (size >= 1024L * 1024 * 1024 * 1024) {
                return newDecimalFormat("#,##0.# TB").format(size.toDouble() / (1024L * 1024 * 1024 * 1024))
            }
            if (size >= 1024 * 1024 * 1024) {
                return newDecimalFormat("#,##0.# GB").format(size.toDouble() / (1024 * 1024 * 1024))
            }
            if (size >= 1024 * 1024) {
                return newDecimalFormat("#,##0.# MB").format(size.toDouble() / (1024 * 1024))
            }
            return if (size >= 1024) {
                newDecimalFormat("#,##0.# KB").format(size.toDouble() / 1024)
            } else newDecimalFormat("#,##0.# B").format(size)
        }

        fun newDecimalFormat(pattern: String): DecimalFormat {
            // English symbols keep "." as the decimal mark and "," for grouping, whatever the
            // device locale.
            val format = DecimalFormat(pattern, DecimalFormatSymbols(Locale.ENGLISH))
            format.roundingMode = RoundingMode.DOWN
            return format
        }

    }

}
