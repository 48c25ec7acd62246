/*
 * Groups the presenters of one template card, registering each with the view id it binds to, while
 * the child presenters do the actual binding.
 */
package app.home.card.view

import app.home.ResourceIds
import app.loader.flow.ItemPresenter
import app.model.MvTemplate
import app.player.holder.list.ListPlayerPresenter
import app.template.favorite.FavoriteButtonPresenter
import app.template.favorite.LibraryPlayerParamsFactory
import app.template.favorite.NameItemPresenter

class CardPresenterSet : ItemPresenter<MvTemplate>() {
    init {
        add(ResourceIds.cover_view, CoverCard())  // 封面
        add(ResourceIds.bg_view, BackgroundCard())     // 背景
        add(ResourceIds.use_view, LibraryPlayerParamsFactory())        // 立即使用
        add(ResourceIds.name_view, NameItemPresenter())      // 名称
        add(ResourceIds.favorite_view, FavoriteButtonPresenter())  // 收藏
        // The two player presenters are registered with 0 instead of a view id.
        add(0, ListPlayerPresenter()) // 播放器组件
        add(0, PlayTextureCard()) // 播放器组件
    }
}
