/*
 * Reads a templateId parameter from the launching intent's data URI, fetches that one template
 * from the API, and opens the editor for it. The activity finishes right away when the id is
 * missing or zero. Otherwise it finishes through doFinally once the request ends, whether the
 * editor was launched, the response was empty, or the request failed. The pending request is kept
 * in disposable so onDestroy can dispose it.
 */
package com.kwai.mv.activity;

import app.api.service.ApiServices;
import app.diary.decor.AppUtils;
import app.model.MvTemplate;
import app.mv.launch.MvLauncher;
import app.mv.model.MvData;
import app.network.response.ListResponse;
import app.network.retrofit.SchedulerProvider;
import app.push.core.PushUtils;
import app.res.BaseActivity;
import app.template.TemplateHelper;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Predicate;

public class MvEditPreStartActivity extends BaseActivity {

    public Disposable disposable;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing parameter gives the default 0; the return stops a request from being made for
        // it.
        long templateId = PushUtils.getLongParam(getIntent().getData(), "templateId", 0L);
        if (templateId == 0) {
            finish();
            return;
        }
        // Empty item lists are filtered out, so get(0) in map only runs on a non-empty list; an
        // empty response completes with no launch and then finishes.
        disposable = ApiServices.getMasterApiService().getTemplatesByIds(TemplateHelper.supportedVersion, String.valueOf(templateId))
                .filter((Predicate<ListResponse<MvTemplate>>) mvTemplateListResponse -> !AppUtils.isEmptyObject(mvTemplateListResponse.getItems()))
                .map(mvTemplateListResponse -> (MvTemplate) mvTemplateListResponse.getItems().get(0))
                .observeOn(SchedulerProvider.mainScheduler)
                .doFinally(() -> finish())
                .subscribe(mvTemplate -> {
                    // Each launch gets a fresh MvData.
                    MvData record = new MvData();
                    MvLauncher.Launcher.launchEditorChecked(this, mvTemplate, record);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            // Disposing stops a result from being delivered to an activity that is already
            // destroyed; disposable stays null when onCreate returned early.
            disposable.dispose();
        }
    }
}
