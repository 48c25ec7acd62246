/*
 * On click, passes the bound area's id to the adapter's listener, or does nothing if there is
 * none.
 */
package app.profile.area

import android.view.View
import com.braderia.gifshow.bean.AreaModel

class AreaClickListener(private val owner: AreaAdapter, private val area: AreaModel) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (owner.listener != null) owner.listener.onAreaSelected(area.id)
    }
}
