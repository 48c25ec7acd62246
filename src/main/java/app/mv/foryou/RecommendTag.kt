/*
 * Gson model that pairs a category with its templates, plus a mutable position that the equality
 * below ignores.
 */
package app.mv.foryou

import app.model.MvTemplate
import com.google.gson.annotations.SerializedName

class RecommendTag {
  @SerializedName("category")
  var category: Category = Category()

  @SerializedName("templates")
  var templates: List<MvTemplate> = ArrayList()
  var position: Int = 0

  /**
   * Equality and hashCode use only category and templates, so two tags that differ only in
   * position are equal and hash alike.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other) {
      true
    } else if (other is RecommendTag) {
      if (category != other.category) return false
      if (templates != other.templates) return false
      true
    } else {
      false
    }
  }

  override fun hashCode(): Int {
    var i = category.hashCode()
    i = 31 * i + templates.hashCode()
    return i
  }

  override fun toString(): String {
    return "RecommendTag(category=$category, templates=$templates)"
  }
}
