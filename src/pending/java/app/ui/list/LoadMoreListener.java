package app.ui.list;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {

	public final ListPageFragment page;

	public LoadMoreListener(ListPageFragment page) {
		this.page = page;
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
		// Load more: the refresh flag is off and load-more is on.
		page.loadData(false, true);
	}
}
