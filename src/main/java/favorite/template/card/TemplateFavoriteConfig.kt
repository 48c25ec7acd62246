/*
 * Gives the use button a fresh config on each call, marked as exported from the TemplateFavorite
 * source.
 */
package favorite.template.card

import app.badge.UseButtonHolder
import app.mv.model.MvData
import app.loader.flow.ItemViewHolder

/**
 * 收藏模板卡片上的使用按钮
 */
class TemplateFavoriteConfig : UseButtonHolder<ItemViewHolder.ItemContext>() {
  override fun getUseConfig(): MvData {
    val useConfig = MvData()
    useConfig.exportFrom = "TemplateFavorite"
    return useConfig
  }

}
