/*
 * Shows a dialog where the user picks one of two export qualities, high or normal. onCreateDialog
 * sets the style and cancel behaviour, onActivityCreated sizes and animates the window,
 * onCreateView inflates the layout, and onViewCreated binds the views. In onViewCreated the two
 * checkboxes, their row layouts and the two buttons each get a listener built from this dialog
 * plus an index. It then pre-checks the box that matches the last saved choice from AppPrefs.
 */
package app.export.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.R
import app.cache2.AppPrefs
import app.diary.decor.AppUtils
import app.dialog2.CachedDialog
import unnamed.CheckChangeListener
import unnamed.ExportSizeListener

class ExportSizeDialog : CachedDialog() {

    /**
     * Quality codes: onViewCreated compares the saved export size from AppPrefs against 1 (high)
     * and 2 (normal).
     */
    val qualityHigh = 1

    val qualityNormal = 2

    /**
     * Assigned only in onViewCreated, so reading these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var normalQualityCheckBox: CheckBox
    lateinit var highQualityCheckBox: CheckBox

    lateinit var normalQualityLayout: LinearLayout
    lateinit var highQualityLayout: LinearLayout

    var qualityListener: OnQualityChangeListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // setStyle runs before super.onCreateDialog so the created dialog gets the no-title style
        // and the fullscreen theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Design_Dialog_Fullscreen)
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags are true, so the dialog closes on a back press or on a touch outside it.
        dialog.setCanceledOnTouchOutside(true)
        dialog.setCancelable(true)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Returns early with no window changes if there is no dialog or no window yet.
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setWindowAnimations(R.style.Theme_SlideBottom)
        window.setGravity(Gravity.CENTER)
        // Width is the real screen width minus 90dp. For example, 1080px at density 3 gives 1080 -
        // 270 = 810px. Height wraps the content.
        window.setLayout(
            AppUtils.getRealScreenWidth() - AppUtils.dpToPx(90f),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.export_size_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        highQualityCheckBox = this.view!!.findViewById(R.id.high_quality_check_box)
        normalQualityCheckBox = this.view!!.findViewById(R.id.normal_quality_check_box)

        highQualityLayout = this.view!!.findViewById(R.id.high_quality_layout)
        normalQualityLayout = this.view!!.findViewById(R.id.normal_quality_layout)

        val negativeView: TextView = this.view!!.findViewById(R.id.negative_view)
        val positiveView: TextView = this.view!!.findViewById(R.id.positive_view)

        // One ExportSizeListener class serves every clickable view, told apart by index: 0
        // negative button, 1 positive button, 2 high row, 3 normal row.
        negativeView.setOnClickListener(ExportSizeListener(0, this))
        positiveView.setOnClickListener(ExportSizeListener(1, this))

        highQualityCheckBox.setOnCheckedChangeListener(CheckChangeListener(0, this))
        normalQualityCheckBox.setOnCheckedChangeListener(CheckChangeListener(1, this))

        highQualityLayout.setOnClickListener(ExportSizeListener(2, this))
        normalQualityLayout.setOnClickListener(ExportSizeListener(3, this))

        val locationExportSize = AppPrefs.getLastChooseExportSize()

        // A saved value of 2 checks normal. A value of 1, or any other value, checks high.
        if (locationExportSize == qualityNormal) {
            normalQualityCheckBox.isChecked = true
        } else if (locationExportSize == qualityHigh) {
            highQualityCheckBox.isChecked = true
        } else {
            highQualityCheckBox.isChecked = true
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnQualityChangeListener {
        fun onQualitySelected(exportSize: Int)
    }
}
