/*
 * Returns a fixed, immutable one-entry map from "templateFeedColumnClient" to the string "2".
 */
package app.feed.template

import java.util.Collections

class TemplateFeedConfig {
    companion object {
        fun getColumnMap(): Map<String, String> {
            return Collections.singletonMap("templateFeedColumnClient", 2.toString());
        }
    }
}
