/*
 * Handles a tap on a list row: it tells itemClickListener which item was chosen, then dismisses
 * the dialog whether or not a listener is set.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

public class DialogItemClickListener implements AdapterView.OnItemClickListener {

    public final AlertListDialog builder;
    public final Dialog dialog;

    public DialogItemClickListener(AlertListDialog builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override public void onItemClick(AdapterView<?> parent,
                                      View view, int position, long id) {
        if (builder.itemClickListener != null) {
            // Indexes builder.items, the same list the adapter shows, so positions line up.
            int actionId = builder.items.get(position).textResId;
            // A positive textResId wins. For example, an item built with a string id reports that
            // id, while one whose textResId is -1, at position 2, reports 2.
            builder.itemClickListener.onClick(dialog,
                    actionId > 0 ? actionId : position);
        }
        dialog.dismiss();
    }
}
