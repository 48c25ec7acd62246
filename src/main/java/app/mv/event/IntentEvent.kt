/*
 * Wraps a nullable Intent in an object that can be posted.
 */
package app.mv.event

import android.content.Intent

class IntentEvent(val intent: Intent?)
