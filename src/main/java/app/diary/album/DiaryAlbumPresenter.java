/*
 * Shows an album group as a date label above a horizontal RecyclerView of its videos. Each bind
 * builds a new AlbumItemAdapter for the group. An IndexHolder event removes one item from the
 * current adapter by its index.
 */
package app.diary.album;

import org.greenrobot.eventbus.EventBus;

import app.loader.flow.ItemPresenter;
import app.loader.flow.ItemViewHolder;
import app.factory.ViewIds;
import app.diary.decor.AppUtils;
import app.diary.album.item.AlbumItemAdapter;
import app.diary.album.item.AlbumItemDecoration;
import app.diary.album.holder.IndexHolder;
import app.diary.text.DateViewHelper;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braderia.gifshow.bean.DiaryAlbumModel;

import org.greenrobot.eventbus.ThreadMode;

import androidx.annotation.NonNull;

public class DiaryAlbumPresenter extends ItemPresenter<DiaryAlbumModel> {
    public AlbumItemAdapter adapter;
    public RecyclerView recyclerView;
    public TextView albumTimeView;
    public boolean showTitle;

    public DiaryAlbumPresenter(boolean showTitle) {
        this.showTitle = showTitle;
    }

    @Override
    public void onBind(@NonNull DiaryAlbumModel model, @NonNull ItemViewHolder.ItemContext itemContext) {
        DiaryAlbumModel diaryAlbumModel = (DiaryAlbumModel) getModel();
        DateViewHelper.bindDateText(this.albumTimeView, diaryAlbumModel.date);
        this.adapter = new AlbumItemAdapter(diaryAlbumModel, this.showTitle);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setItems(diaryAlbumModel.mAlbumModelList);
        // initViews already registers; this check stops a rebind after unbind from registering
        // twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void initViews() {
        this.albumTimeView = (TextView) findViewById(ViewIds.album_time);

        this.recyclerView = (RecyclerView) findViewById(ViewIds.first_line_recycler);
        AppUtils.setViewSize(this.recyclerView, -1, AppUtils.getTotalHeight());
        // initViews can run on a reused RecyclerView, so the spacing decoration is added only
        // once.
        if (this.recyclerView.getItemDecorationCount() == 0) {
            this.recyclerView.addItemDecoration(new AlbumItemDecoration());
        }
        RecyclerView recyclerView = this.recyclerView;
        getContext();
        // Orientation 0 is horizontal, and the layout is not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
        EventBus.getDefault().register(this);
    }

    @Override
    public void unbind() {
        EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexHolder event) {
        // The adapter is null until the first bind, so earlier events are ignored.
        if (this.adapter != null) {
            this.adapter.removeItemAt(event.getIndex());
        }
    }
}
