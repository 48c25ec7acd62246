package app.garmedor.ui2

import app.garmedor.ui.GarmeDorFragment
import com.kwai.mv.wordffect.GarmeDorActivity

class GarmeDorController(val activity: GarmeDorActivity) {

    /**
     * Must be assigned before first read, or access throws UninitializedPropertyAccessException.
     */
    lateinit var garmeDorFragment: GarmeDorFragment

}
