/*
 * Gson model of a category whose JSON keys are set by the annotations.
 */
package app.mv.foryou

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and any JSON field left out
 * keeps its default here.
 */
data class Category(
  @SerializedName("categoryId")
  var id: Int = 0,
  @SerializedName("categoryName")
  var name: String = "",
  @SerializedName("description")
  var desc: String = "",
  @SerializedName("column")
  var column: Int = 3,
  @SerializedName("showTag")
  val badge: BadgeType = BadgeType.UNKNOWN
)
