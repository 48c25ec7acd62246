/*
 * Gson maps the JSON values "0" and "1" to these constants.
 */
package app.mv.foryou

import com.google.gson.annotations.SerializedName

enum class BadgeType {
  @SerializedName("0")
  UNKNOWN,

  @SerializedName("1")
  LIMIT_FREE
}
