/*
 * Fragment that, once its view exists, hands the toolbar found in that view to a hosting
 * PageActivity to configure; other hosts are left alone.
 */
package app.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.ids.ViewIds;
import com.trello.rxlifecycle3.components.support.RxFragment;

public class ToolbarFragment extends RxFragment {
	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getActivity() instanceof PageActivity) {
			((PageActivity) getActivity()).setupToolbar((Toolbar) view.findViewById(ViewIds.toolbar));
		}
	}
}
