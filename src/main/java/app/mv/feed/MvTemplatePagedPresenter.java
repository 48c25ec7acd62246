/*
 * Supplies the favorite-templates request to the paging base class, which owns the cursor and page
 * size sent with each call.
 */
package app.mv.feed;

import app.api.service.ApiServices;
import app.model.MvTemplate;
import app.network.response.PagedResponse;

import io.reactivex.Observable;

public class MvTemplatePagedPresenter extends PagedTemplatePresenter<PagedResponse<MvTemplate>, MvTemplate> {

    @Override
    public Observable<PagedResponse<MvTemplate>> requestPage() {
        return ApiServices.INSTANCE.getMasterApiService().getFavoriteTemplates(cursor, pageSize);

    }
}
