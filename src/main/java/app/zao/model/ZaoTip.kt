/*
 * Tip title and content, read from JSON under the serialized names.
 */
package app.zao.model

import com.google.gson.annotations.SerializedName

class ZaoTip(
  @SerializedName("zaoTipTitle")
  val title: String,
  @SerializedName("zaoTipContent")
  val content: String
)
