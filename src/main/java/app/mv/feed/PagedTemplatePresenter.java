/*
 * Generic cursor-based paging on top of ListViewModel. A refresh resets cursor to 0, and every
 * page request goes through the subclass's requestPage. Each response moves cursor to its end
 * cursor, so the next load continues from there.
 */
package app.mv.feed;

import app.network.response.PagedResponse;
import app.ui.list.ListViewModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * 范型：分页列表
 */
public abstract class PagedTemplatePresenter<RESPONSE extends PagedResponse<MODEL>, MODEL> extends ListViewModel<MODEL> {

    // 游标
    public long cursor = 0;

    // 每页条数
    public int pageSize = 20;

    @Override
    public Observable<List<MODEL>> loadPage(boolean isRefresh, boolean showLoading) {
        if (isRefresh) {
            return fetchFirstPage();
        } else {
            return fetchNextPage();
        }
    }

    /**
     * 加载下一页
     */
    public Observable<List<MODEL>> fetchNextPage() {
        return fetchPage();
    }

    /**
     * 取第一页数据
     */
    public Observable<List<MODEL>> fetchFirstPage() {
        cursor = 0;
        return fetchPage();
    }

    /**
     * 取数据
     */
    public Observable<List<MODEL>> fetchPage() {
        // requestPage is called right away, so a subclass that passes cursor as an argument sends
        // the value it has now, not one set when a later response arrives.
        return requestPage()
            .map(new Function<RESPONSE, List<MODEL>>() {
                @Override
                public List<MODEL> apply(RESPONSE response) {
                    cursor = response.getData().getEndCursor();
                    return response.getItems();
                }
            });
    }

    /**
     * 取分页的请求操作
     */
    public abstract Observable<RESPONSE> requestPage();
}
