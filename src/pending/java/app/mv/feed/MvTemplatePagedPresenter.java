package app.mv.feed;

import app.api.service.ApiServices;
import app.model.MvTemplate;
import app.network.response.PagedResponse;

import y.a.h;

/**
 * Requests from the current cursor with pageSize, which callers may raise before fetching.
 */
public class MvTemplatePagedPresenter extends PagedTemplatePresenter<PagedResponse<MvTemplate>, MvTemplate> {

    @Override
    public h<PagedResponse<MvTemplate>> requestPage() {
        return ApiServices.getMasterApiService2().getTemplates(cursor, pageSize);
    }
}
