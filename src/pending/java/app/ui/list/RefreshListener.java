package app.ui.list;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshListener implements OnRefreshListener {

	public final ListPageFragment page;

	public RefreshListener(ListPageFragment page) {
		this.page = page;
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		// Pull to refresh: the refresh flag is on and load-more is off.
		page.loadData(true, false);
	}
}
