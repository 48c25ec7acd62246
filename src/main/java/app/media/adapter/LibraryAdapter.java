/*
 * Shows MvTemplate items in LibraryItemBlock views created in code, and opens the editor for a
 * template when either of the block's two click streams fires. Each launch carries an MvData with
 * exportFrom "Library" and the category held in type. A root click also marks the template as
 * shown in MvTemplateRepository.
 */
package app.media.adapter;

import io.reactivex.functions.Consumer;

import app.base.PageActivity;
import app.feed.exposure.ExposureTracker;
import app.mv.feed.MvTemplateRepository;
import app.mv.launch.MvLauncher;
import app.mv.model.MvData;
import app.model.MvTemplate;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import com.kwai.mv.block.LibraryItemBlock;

import androidx.annotation.NonNull;

public class LibraryAdapter extends BaseAdapter2<MvTemplate> {

    public PageActivity presenter;
    public ExposureTracker host;
    public int type;

    public LibraryAdapter(PageActivity presenter, ExposureTracker host, int type) {
        this.presenter = presenter;
        this.host = host;
        this.type = type;
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        MvTemplate data = items.get(position);
        // The cast relies on createItemView returning a LibraryItemBlock for every view type.
        LibraryItemBlock block = (LibraryItemBlock) holder.itemView;
        block.bind(data, host);
        block.setPlayState(3, null);
        block.startClickDisposable.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {
                reportItemClick(data);
            }
        });
        // Tags the block with its bind-time position.
        block.setTag(Integer.valueOf(position));
        block.rootClickDisposable.subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) {

                reportItemClick(data);
                MvTemplateRepository.markShown(data);
            }
        });
    }


    @Override
    public View createItemView(@NonNull ViewGroup parent, int viewType) {
        return new LibraryItemBlock(parent.getContext());
    }

    /**
     * Goes through launchEditorChecked with the presenter activity, the template and the Library
     * launch data. Both click paths share this launch.
     */
    public void reportItemClick(MvTemplate data) {
        MvData mvData = new MvData();
        mvData.exportFrom = "Library";
        mvData.libraryCategoryId= type;
        MvLauncher.Launcher.launchEditorChecked(presenter,data,mvData);
    }

}
