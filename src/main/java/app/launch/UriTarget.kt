/*
 * Pairs an optional template with an optional Uri, both read-only.
 */
package app.launch

import android.net.Uri
import app.model.MvTemplate

class UriTarget(val source: MvTemplate?, val uri: Uri?)
