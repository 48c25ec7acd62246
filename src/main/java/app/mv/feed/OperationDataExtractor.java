/*
 * An RxJava mapping function that unwraps an ApiResponse into its MvTemplateOperationData payload,
 * returning getData() as is.
 */
package app.mv.feed;

import app.network.response.ApiResponse;

import com.braderia.gifshow.bean.MvTemplateOperationData;

import io.reactivex.functions.Function;

public class OperationDataExtractor implements Function<ApiResponse<MvTemplateOperationData>, MvTemplateOperationData> {

    public OperationDataExtractor(MvTemplateRepository loader) {
    }

    @Override
    public MvTemplateOperationData apply(ApiResponse<MvTemplateOperationData> apiResponse) {
        return apiResponse.getData();
    }
}
