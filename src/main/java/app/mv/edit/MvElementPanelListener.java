/*
 * Acts on the adapter's selection callback for the panel it was built with. It reads that panel's
 * callback, activity and projectInfo, so the panel must be fully constructed first.
 */
package app.mv.edit;

import app.media.adapter.MvTemplateAdapter;
import app.log.EventTracker;
import app.provider.GarmeDorLauncher;
import app.mv.listener.MvTemplateListener;
import app.v1.sticker.ProjectConfig;
import app.diary.decor.AppUtils;
import app.util2.LazyService;
import app.util2.ServiceLocator;
import java.util.ArrayList;

/**
 * 素材列表回调：收到非空的镜头列表时隐藏进度，并交给 MvTemplateListener 服务处理
 */
public class MvElementPanelListener implements MvTemplateAdapter.OnTemplateActionListener {
    public final MvElementPanel owner;

    public MvElementPanelListener(MvElementPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onElementsSelected(ArrayList<ProjectConfig> clips) {
        // A null or empty list skips hiding progress and launching.
        boolean valid = !AppUtils.isEmptyObject(clips);
        if (valid) {
            owner.callback.hideProgress();
            // The service found for MvTemplateListener must also be a GarmeDorLauncher, or the
            // cast throws.
            LazyService aux = ServiceLocator.get(MvTemplateListener.class);
            ((GarmeDorLauncher) aux).launch(owner.activity, clips, owner.projectInfo.libraryCategoryId);
        }
        // Reported on every call, whether or not anything was launched.
        EventTracker.reportTemplateTextClick();
    }
}
