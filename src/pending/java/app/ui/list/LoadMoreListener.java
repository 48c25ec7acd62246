package app.ui.list;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {

	public final ListPageFragment page;

	public LoadMoreListener(ListPageFragment page) {
		this.page = page;
	}

	@Override
	public void onLoadMore(RefreshLayout refreshLayout) {
		// Load more: the refresh flag is off and load-more is on.
		page.loadData(false, true);
	}
}
