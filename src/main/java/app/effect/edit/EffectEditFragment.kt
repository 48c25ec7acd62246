/*
 * Shows a bottom-anchored dialog with two child pages, a mask page and a filter list, in
 * fragment_container. newInstance sets the controller and the values that switchPage passes to
 * each page when it first creates it. The tab listener sends tab positions through selectPage to
 * switchPage. Switching hides the current page and then shows or adds the other, so pages are not
 * replaced. View lookups are cached until onDestroyView clears the cache and calls the
 * controller's onCancel.
 */
package app.effect.edit

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.res.LayoutIds
import app.res.StyleRes
import app.res.ViewIds
import app.controller.EditController
import app.dialog2.CachedDialog
import app.log.Analytics
import app.effect.edit.list.EffectListFragment
import mask.edit.MaskTabFragment
import unnamed.DialogClickListener

import com.google.android.material.tabs.TabLayout
import com.kwai.mv.widget.StateImageView

class EffectEditFragment : CachedDialog() {

	/**
	 * Public field set by newInstance; this class only calls onCancel on it, when the view is
	 * destroyed.
	 */
	@JvmField
	var controller: EditController? = null

	/**
	 * Read only when a page is first created: the filter id goes to EffectListFragment, and the
	 * media id and draft flag go to MaskTabFragment.
	 */
	private var selectedFilterId: Long = 0
	private var mediaId: Long = 0
	private var fromDraft: Boolean = false

	private var currentFragment: Fragment? = null

	private var viewCache: java.util.HashMap<Int, View?>? = null
	/**
	 * Checks the map first, then the view hierarchy. A null result is stored but looked up again
	 * on the next call. Before the view exists, it returns null without searching.
	 */
	fun findCachedView(id: Int): View? {
		if (viewCache == null) {
			viewCache = HashMap()
		}
		var cached = viewCache?.get(id)
		if (cached == null && view != null) {
			cached = view?.findViewById(id)
			viewCache?.put(id, cached)
		}
		return cached
	}

	override fun clearEntries() {
		viewCache?.clear()
	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)

		val window = dialog?.window
		if (window != null) {
			window.setWindowAnimations(StyleRes.Theme_SlideBottom)
			window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
			// Both sizes are -1, which is MATCH_PARENT. The colour-0 background and zero dim leave
			// the area around the content see-through.
			window.setLayout(-1, -1)
			window.setBackgroundDrawable(ColorDrawable(0))
			window.setDimAmount(0f)
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

		return inflater.inflate(LayoutIds.dialog_fragment_edit_effect, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
		controller?.onCancel()

		clearEntries()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		switchPage(PAGE_MASK)

		(findCachedView(ViewIds.down_arrow_btn) as StateImageView).setOnClickListener(DialogClickListener(0, this))
		(findCachedView(ViewIds.tab_layout) as TabLayout)
			.addOnTabSelectedListener(EffectTabListener(this))

		(findCachedView(ViewIds.export_btn_fake) as TextView).setOnClickListener(DialogClickListener(1, this))
		(findCachedView(ViewIds.root_view) as FrameLayout).setOnClickListener(DialogClickListener(2, this))
	}

	override fun show(manager: FragmentManager, tag: String?) {
		// FragmentManager throws if a commit happens after state is saved, so in that case the
		// dialog is quietly not shown.
		if (manager.isDestroyed || manager.isStateSaved) {
			return
		}
		super.show(manager, tag)
	}

	fun selectPage(position: Int) {
		when (position) {
			0 -> switchPage(PAGE_MASK)
			1 -> switchPage(PAGE_FILTER)
		}
	}

	fun switchPage(tag: String) {
		val analytics = Analytics.reporter
		when (tag) {
			PAGE_MASK -> {
				analytics.logEvent("Click", "Mask", null)
			}
			PAGE_FILTER -> {
				analytics.logEvent("Click", "ClickFilter", null)
			}
		}

		val impl = childFragmentManager
		val beginTransaction: FragmentTransaction = impl.beginTransaction()
		// A page already added under this tag is reused, so it keeps its state. For example,
		// opening mask, then filter, then mask again adds two fragments and, on the last step,
		// hides the filter and shows the mask.
		var frag = childFragmentManager.findFragmentByTag(tag)
		if (frag == null) {
			when (tag) {
				PAGE_FILTER -> EffectListFragment().also {
					it.setSelectedFilterId(selectedFilterId)
				}
				else -> MaskTabFragment().also {
					it.setMaskId(mediaId)
					it.setAutoSelect(fromDraft)
				}
			}.also {
				frag = it
				if (currentFragment != null) {
					beginTransaction.hide(currentFragment!!)
				}
				if (!it.isAdded) {
					beginTransaction.add(ViewIds.fragment_container, it, tag)
				}
			}
		} else {
			if (currentFragment != null) {
				beginTransaction.hide(currentFragment!!)
			}
			beginTransaction.show(frag!!)
		}

		currentFragment = frag
		beginTransaction.commit()

		try {
			// Runs the commit now so the page is in place when the method returns; exceptions are
			// only printed.
			impl.executePendingTransactions()
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	companion object {
		private const val PAGE_MASK = "page_mask"
		private const val PAGE_FILTER = "page_filter"

		fun newInstance(
				controller: EditController, filterId: Long, mediaId: Long, fromDraft: Boolean
		): EffectEditFragment = EffectEditFragment().apply {
			this.controller = controller
			this.selectedFilterId = filterId
			this.mediaId = mediaId
			this.fromDraft = fromDraft
		}
	}
}
