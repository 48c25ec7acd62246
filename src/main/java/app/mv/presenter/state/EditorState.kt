/*
 * Shared state passed as caller context to every editor presenter, holding the fragment, the
 * export click target, the preset callback and an optional scroll listener.
 */
package app.mv.presenter.state

import androidx.recyclerview.widget.RecyclerView
import a.a.a.musiceffect.MusicEffectFragment

class EditorState {
    lateinit var mFragment: MusicEffectFragment
    @JvmField
    var clickTarget: MusicEffectFragment.Host? = null
    @JvmField
    var presets: MusicEffectFragment.Callback? = null
    @JvmField
    var scrollListener: RecyclerView.OnScrollListener? = null
}
