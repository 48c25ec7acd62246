/*
 * Holds one Gson instance, created when the object first loads.
 */
package app.di.holder

import com.google.gson.Gson

object ServiceHolder {
    val converter = Gson()
}
