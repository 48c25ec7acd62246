package app.mv.feed;

import app.network.response.ApiResponse;

import com.braderia.gifshow.bean.MvTemplateOperationData;

import y.a.t.d;

/**
 * Returns the payload as given, with no null check; the mapper then reads its fields directly.
 */
public class OperationDataExtractor implements d<ApiResponse<MvTemplateOperationData>, MvTemplateOperationData> {

    public OperationDataExtractor(OperationTemplateLoader loader) {
    }

    @Override
    public MvTemplateOperationData a(ApiResponse<MvTemplateOperationData> apiResponse) {
        return apiResponse.getData();
    }
}
