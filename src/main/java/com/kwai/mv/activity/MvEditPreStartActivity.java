package com.kwai.mv.activity;

import app.main.core.common.album.util.AlbumUtils;
import app.export.model.ExportRecord;
import app.startup.MvTemplate;
import app.net.api.ApiClient;
import app.main.core.net.model.ListResponse;
import app.main.core.net.scheduler.SchedulerProvider;
import app.main.core.source.TemplateSource;
import app.main.edit.TemplateEditLauncher;
import app.res.BaseActivity;
import app.ui.kit.util.AppUtils;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.reactivex.functions.Predicate;

/**
 * Fetches the template named by the launch URI's templateId and opens the editor with it.
 */
public class MvEditPreStartActivity extends BaseActivity {

    public u.a.r.b disposable;

    @SuppressLint("CheckResult")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing templateId reads as 0 and ends the screen at once.
        long templateId = AppUtils.getLongParam(getIntent().getData(), "templateId", 0L);
        if (templateId == 0) {
            finish();
            return;
        }
        disposable = ApiClient.getInstance().fetchTemplate(TemplateSource.DEFAULT, String.valueOf(templateId))
                .a((Predicate<ListResponse<MvTemplate>>) mvTemplateListResponse -> !AlbumUtils.isEmpty((Object) mvTemplateListResponse.getList()))
                .b(mvTemplateListResponse -> (MvTemplate) mvTemplateListResponse.getList().get(0))
                .a(SchedulerProvider.TRANSFORMER)
                .a(() -> finish())
                .d(mvTemplate -> {
                    // Each launch gets a fresh ExportRecord.
                    ExportRecord record = new ExportRecord();
                    TemplateEditLauncher.INSTANCE.launch(this, mvTemplate, record);
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // disposable stays null when onCreate returned early.
        if (disposable != null) {
            disposable.a();
        }
    }
}
