/*
 * Adapter that renders AlertListDialog items as rows, setting each row's text and color from its
 * DialogItem. Views are inflated with the builder's context.
 */
package app.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.base.R;
import app.ui.adapter.ListBaseAdapter;

import java.util.List;

public class DialogItemAdapter extends ListBaseAdapter<AlertListDialog.DialogItem> {

    public final AlertListDialog builder;

    public DialogItemAdapter(AlertListDialog builder,
                             List<AlertListDialog.DialogItem> itemList) {
        super(itemList);
        this.builder = builder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final AlertListDialog.DialogItem item = getItem(position);

        // A recycled row is reused as is; a new one is inflated against the parent without
        // attaching, so the row gets the parent's layout params.
        if (null == convertView)

            convertView = LayoutInflater.from(builder.context)

                    .inflate(R.layout.qlist_alert_dialog_item, parent, false);

        // getItem gives null out of range, and then the row keeps whatever text it already had.
        if (item != null) {

            TextView tv = convertView
                    .findViewById(R.id.qlist_alert_dialog_item_text);
            tv.setText(item.text);

            // textColor already holds a resolved color, so it is passed straight through.
            tv.setTextColor(item.textColor);

        }

        return convertView;

    }

    @Override
    public long getItemId(int position) {

        // The position doubles as the id, so ids shift when the list changes.
        return position;

    }


}
