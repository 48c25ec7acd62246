/*
 * Merges two template lists into a new list, keeping the first list's order and appending unseen
 * items from the second.
 */
package app.mv.gallery

import app.model.MvTemplate
import io.reactivex.functions.BiFunction

/**
 * 模板列表合并
 */
class TemplateListMerger<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
  override fun apply(
    t1: T1,
    t2: T2
  ): R {
    val list1 = t1 as List<MvTemplate>
    val list2 = t2 as List<MvTemplate>
    val list = ArrayList<MvTemplate>()
    list.addAll(list1)
    for (item in list2) {
      // Example: [A, B] and [B, C] give [A, B, C]. contains uses equals, and repeats already
      // inside the first list are kept.
      if (!list.contains(item)) {
        list.add(item)
      }
    }

    return list as R
  }

  companion object {
    val instance = TemplateListMerger<Any, Any, Any>()
  }
}
