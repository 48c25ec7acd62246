/*
 * Reports click events on the template text screen to Analytics.reporter, each under the category
 * "Click". Callers reach the methods through the shared helper held in the companion.
 */
package app.garmedor.log

import app.log.Analytics

class GarmeDorLogger {
    companion object {
        val instance: GarmeDorLogHelper = GarmeDorLogHelper()
    }

    class GarmeDorLogHelper {
        fun clickTemplateTextInput() {
            Analytics.reporter.logEvent("Click", "TemplateTextInput", null)
        }

        fun clickRandomTemplateText() {
            Analytics.reporter.logEvent("Click", "RandomTemplateText", null)
        }

        /**
         * Sends the number of texts and of edited texts as the parameters textCnt and textEditCnt.
         */
        fun reportTextEditFinish(textCount: Int, editCount: Int) {
            val hashMap = hashMapOf<String, Any>()
            hashMap.put("textCnt", textCount)
            hashMap.put("textEditCnt", editCount)
            Analytics.reporter.logEvent("Click", "TemplateTextEditFinish", hashMap)
        }
    }
}
