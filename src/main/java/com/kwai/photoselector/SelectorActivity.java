/*
 * A photo picker screen. It reads a template or tip text from the launching intent, shows the
 * chosen-count label and builds a SelectorController over the items passed in. It loads albums
 * through AlbumLoader, whose callbacks feed the album dropdown adapter and the media grid; both
 * paths go through showAlbum. The next button counts the chosen entries, then either launches the
 * editor or returns the selection as the result, reports how many came from each source, and
 * finishes. On the first run a hint shows for five seconds or until the next touch.
 */
package com.kwai.photoselector;

import app.media2.FragmentSwitcher;
import app.base.PageActivity;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.StringRes;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.mv.model.MvData;
import app.model.MvTemplate;
import app.network.retrofit.SchedulerProvider;
import app.cache2.UserPrefs;
import app.cache.ResourceUtils;
import app.mv.selector.MediaGridFragment;
import app.mv.selector.MediaType;
import app.mv.launch.MvLauncher;
import app.mv.selector.PhotoTabClickListener;
import app.mv.selector.SelectedCountCallback;
import app.mv.selector.adapter.AlbumListAdapter;
import app.mv.selector.loader.AlbumLoader;
import app.mv.selector.model.Album;
import app.zao.model.MvMediaInfo;
import app.mv.selector.presenter.SelectorController;
import app.mv.selector.presenter.SelectorPresenter;
import app.mv.selector.view.SelectorView;
import app.zao.ui.DismissLoadingAction;
import app.zao.ui.FallbackTipMapper;
import app.zao.ui.TipDialogs;
import app.zao.ui.TipSaveConsumer;
import app.zao.ui.TipShowConsumer;
import app.zao.ui.TipValidPredicate;
import app.zao.api.TipApi;
import app.zao.api.ZaoApiHolderKt;
import app.zao.effect.ZaoEffectPrefs;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.kanas.Kanas;

import java.util.ArrayList;
import java.util.List;

public class SelectorActivity extends PageActivity implements AlbumLoader.Callbacks, SelectorView {
  public TextView selectTipText;
  public TextView photoNumberText;
  public TextView photoTab;
  public RecyclerView itemsRecyclerView;
  public RecyclerView selectItemRecyclerView;
  public ImageView backButton;
  public TextView nextButton;
  public TextView tipsContent;
  public ImageView tipsArrowDown;
  public SelectorPresenter selectorPresenter;
  /**
   * Loads photo albums only, under loader id 1.
   */
  public final AlbumLoader albumLoader = new AlbumLoader(MediaType.Photo);
  public FragmentSwitcher contentFragmentHolder;
  /**
   * Compared by reference in showAlbum, so only a different Album instance triggers a reload.
   */
  public Album currentAlbum;
  public MediaGridFragment albumFragment;
  /**
   * Kept between 0 and totalCount by setSelectedCount.
   */
  public int selectedCount;
  public AlbumListAdapter albumAdapter;
  /**
   * The size of the incoming item list, counting slots with no uri; it stays 0 when no items were
   * passed.
   */
  public int totalCount;
  public String tipText;

  /**
   * Forwards to setSelectedCount, so the count is clamped in the same way.
   */
  public static void updateSelectedCount(SelectorActivity activity, int count) {
    activity.setSelectedCount(count);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(LayoutIds.activity_selector);
    contentFragmentHolder = new FragmentSwitcher(ViewIds.fragment_content);
    initViews();
    Kanas.get().disableAutoPageView();
    Kanas.get().setCurrentPage("SELECT_PHOTO");

    Intent intent = getIntent();
    // When a template is present, its tip text is used and any key_select_tip extra is ignored.
    MvTemplate template = (MvTemplate) intent.getSerializableExtra("key_mv_template");
    if (template != null) {
      this.tipText = template.picSelectionTips;
      if (TextUtils.equals("ZAO", template.templateType) && !ZaoEffectPrefs.INSTANCE.getLicenseSwitch()) {
        TipDialogs tipDialogs = new TipDialogs(this);
        // A loading dialog stays up while the tip is fetched, and doFinally dismisses it on
        // success and on failure alike.
        tipDialogs.getLoadingDialog().show();
        TipApi tipApi = ZaoApiHolderKt.getZaoEffectApi();
        // An answer without a title or content, or a failed request, falls back to the cached or
        // built-in tip.
        tipApi.getTip().filter(TipValidPredicate.INSTANCE).firstElement().toSingle()
            .onErrorReturn(new FallbackTipMapper<>(tipDialogs))
            .doOnSuccess(TipSaveConsumer.INSTANCE)
            .observeOn(SchedulerProvider.mainScheduler).doFinally(new DismissLoadingAction(tipDialogs))
            .subscribe(new TipShowConsumer<>(tipDialogs));
      }
    } else {
      tipText = intent.getStringExtra("key_select_tip");
    }
    backButton.setOnClickListener(v -> onBackPressed());

    photoTab.setOnClickListener(new PhotoTabClickListener(this));

    // 下一步点击逻辑
    nextButton.setOnClickListener(v -> {
      // The presenter is always created as a SelectorController further down in onCreate, before
      // any click can arrive.
      SelectorController controller = (SelectorController) selectorPresenter;
      boolean empty = AppUtils.isEmptyObject(controller.selectedItems);
      int cameraCount = 0;
      int chosenCount;
      // Only entries with a uri set are counted, so a list of empty slots still triggers the
      // toast.
      if (empty) {
        chosenCount = 0;
      } else {
        chosenCount = 0;
        for (MvMediaInfo item : controller.selectedItems) {
          if (item.uri != null) {
            chosenCount++;
          }
        }
      }
      // With nothing chosen only a toast shows; the screen stays open and no result is set.
      if (chosenCount <= 0) {
        AppUtils.showToastById(StringRes.please_choose_photo_first);
      } else {
        // The editor is launched only when the controller asks for it and holds a template, with
        // mvData created on demand; otherwise the items go back to the caller as the result.
        if (controller.launchEditor && controller.template != null) {
          if (controller.mvData == null) {
            controller.mvData = new MvData();
          }
          MvLauncher.launchWithSelection(controller.activity, controller.template, controller.mvData, controller.selectedItems);
        } else {
          controller.activity.setResult(RESULT_OK, new Intent().putExtra("key_select_items", controller.selectedItems));
        }
        List<MvMediaInfo> items = controller.selectedItems;
        if (AppUtils.isEmpty(items)) {
          AppUtils.reportSelectedSources(0, 0, 0, items, "Mv");
        }
        // Entries are counted by source, and ones whose source is empty or unknown are skipped.
        // For example, the sources album, camera and empty give camera 1, album 1 and library 0.
        int albumCount = 0;
        int libraryCount = 0;
        for (MvMediaInfo item : items) {
          if (!TextUtils.isEmpty(item.source)) {
            if (TextUtils.equals(item.source, "album")) {
              albumCount++;
              continue;
            }
            if (TextUtils.equals(item.source, "camera")) {
              cameraCount++;
              continue;
            }
            if (TextUtils.equals(item.source, "library")) {
              libraryCount++;
            }
          }
        }
        AppUtils.reportSelectedSources(cameraCount, albumCount, libraryCount, items, "Mv");
        // Finishes the screen first, then releases the controller's preview and drag helpers.
        controller.activity.finish();
        controller.previewHelper.release();
        controller.dragHelper.detach();
        controller.dragHelper.detach();
      }
    });

    // Until the auto-select hint has been shown once, the start index is forced to 0. The flag is
    // read here, before it is set further down.
    int index = getIntent().getIntExtra("key_select_index", 0);
    if (!UserPrefs.INSTANCE.getAutoSelectTipsShown()) {
      index = 0;
    }
    // This list may be null; only entries with a uri count as selected.
    ArrayList<MvMediaInfo> items = getIntent().getParcelableArrayListExtra("key_select_items");
    int selectedCount = 0;

    // 计算selectedCount
    if (!AppUtils.isEmptyObject(items)) {
      for (MvMediaInfo item : items) {
        if (item.uri != null) {
          selectedCount++;
        }
      }
    }

    // 默认选中的文本提示数值
    if (!AppUtils.isEmptyObject(items)) {
      // totalCount must be set before setSelectedCount, because the clamp uses it. For example, 5
      // slots with 2 uris give count 2 of total 5. With no items the label keeps its layout text.
      totalCount = items.size();
      setSelectedCount(selectedCount);
      if (!TextUtils.isEmpty(tipText)) {
        selectTipText.setText(tipText);
      } else {
        selectTipText.setText(
            ResourceUtils.getString(StringRes.selector_photos_default_remind,
                String.valueOf(totalCount)));
      }
    }

    selectorPresenter = new SelectorController(this, items,
        index, itemsRecyclerView,
        new SelectedCountCallback(this));

    // Binding must come before initLoader; the same id 1 is destroyed in onDestroy, and results
    // arrive in onAlbumLoad.
    albumLoader.bind(this, this);
    albumLoader.loaderManager.initLoader(1, null, albumLoader);

    // 首次自动选择提示
    if (!UserPrefs.INSTANCE.getAutoSelectTipsShown()) {
      // The flag is saved right away, so later openings skip the hint and keep the passed index.
      UserPrefs.INSTANCE.setAutoSelectTipsShown(true);
      setTipsVisible(true);
      tipsContent.postDelayed(() -> {
        // The delayed hide can run after the activity has begun to close, so it checks first.
        if (isFinishing() || isDestroyed()) {
          return;
        }
        // 如果activity没有被销毁 消失隐藏tip
        setTipsVisible(false);
      }, 5000);
    } else {
      setTipsVisible(false);
    }
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    // Any touch-down while the hint is visible hides it, and the event is still passed on as
    // usual.
    if (ev.getAction() == MotionEvent.ACTION_DOWN && tipsContent.getVisibility() == View.VISIBLE) {
      setTipsVisible(false);
    }
    return super.dispatchTouchEvent(ev);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    LoaderManager loaderManager = albumLoader.loaderManager;
    if (loaderManager != null) {
      loaderManager.destroyLoader(1);
    }
    // Clearing the callbacks keeps late loader results from reaching this destroyed activity.
    albumLoader.callbacks = null;
    tipsContent.removeCallbacks(null);
  }


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    ((SelectorController) selectorPresenter).onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onBackPressed() {
    // Back first closes an open album dropdown and resets the arrow; only otherwise does it leave
    // the screen.
    if (selectItemRecyclerView != null && selectItemRecyclerView.getVisibility() == View.VISIBLE) {
      selectItemRecyclerView.setVisibility(View.GONE);
      setArrowIcon(false, 1.0f);
    } else {
      super.onBackPressed();
    }
  }

  public void initViews() {
    backButton = findViewById(ViewIds.back_btn);
    nextButton = findViewById(ViewIds.next_btn);
    itemsRecyclerView = findViewById(ViewIds.items_recycler_view);
    selectItemRecyclerView = findViewById(ViewIds.select_item_recycler_view);
    tipsContent = findViewById(ViewIds.tips_content);
    tipsArrowDown = findViewById(ViewIds.tips_arrow_down);
    selectTipText = findViewById(ViewIds.photo_select_tip_tv);
    photoNumberText = findViewById(ViewIds.photo_number_tv);
    photoTab = findViewById(ViewIds.photo_tab);
    photoTab.setText("照片");
    photoTab.setSelected(true);
    albumAdapter = new AlbumListAdapter(null, this);
    // Picking an album shows it, closes the dropdown, points the arrow down and puts the album's
    // name on the tab.
    albumAdapter.albumClickListener = album -> {
      showAlbum(album);
      selectItemRecyclerView.setVisibility(View.GONE);
      setArrowIcon(false, 1.0f);
      photoTab.setText(album.getDisplayName());
    };
    selectItemRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    selectItemRecyclerView.setAdapter(albumAdapter);
  }

  /**
   * Picks the up or down arrow and maps alpha 0 to 1 onto 0 to 255, so 1.0 gives 255 and 0.5 gives
   * 127. The icon is set at the tab's end side.
   */
  public final void setArrowIcon(boolean up, float alpha) {
    final Drawable icon = ResourceUtils.getDrawable(up ? DrawableIds.nav_icon_arrow_sel_up : DrawableIds.nav_icon_arrow_sel);
    icon.setAlpha((int) (alpha * 255));
    photoTab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
  }

  @Override
  public void onAlbumLoad(Cursor data) {
    if (albumAdapter != null) {
      // The adapter gets the new cursor even if it is closed, and is reset with null in
      // onAlbumReset.
      albumAdapter.swapCursor(data);
    }
    if (data.isClosed()) {
      return;
    }
    // Moves to the loader's current selection and shows that album.
    data.moveToPosition(albumLoader.currentSelection);
    Album album = Album.valueOf(data);
    showAlbum(album);
  }

  @Override
  public void onAlbumReset() {
    if (albumAdapter != null) {
      albumAdapter.swapCursor(null);
    }
  }

  // 已选择个数
  public final void setSelectedCount(int count) {
    // For example, a count of 7 with a total of 5 gives 5, and -1 gives 0. When totalCount is 0
    // the result is always 0.
    selectedCount = Math.max(Math.min(count, totalCount), 0);
    String numberText = ResourceUtils.getString(StringRes.photo_selector_photos_number,
        selectedCount,
        totalCount);
    photoNumberText.setText(numberText);
  }

  public final void showAlbum(Album album) {
    if (album == null || currentAlbum == album) {
      return;
    }
    // The first call creates the grid fragment with the album in its arguments. Later calls reuse
    // that fragment, reattach its media collection and load the new album into it.
    if (albumFragment == null) {
      MediaGridFragment.OnMediaClickListener listener = new MediaGridFragment.OnMediaClickListener() {

        public void onItemClick(
            MvMediaInfo item,
            View thumbnailView,
            int oldAdapterPosition,
            int newAdapterPosition,
            List<MvMediaInfo> items) {
          ((SelectorController) selectorPresenter).onItemClick(item, thumbnailView, oldAdapterPosition,
              newAdapterPosition,
              items);
        }
      };
      MediaGridFragment fragment = new MediaGridFragment();
      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_album", album);
      fragment.setArguments(bundle);
      fragment.mediaClickListener = listener;
      albumFragment = fragment;
    } else {
      albumFragment.mediaCollection.attach(albumFragment.getActivity(), albumFragment);
      albumFragment.mediaCollection.load(album);
    }
    // The fragment is shown first and then remembered as current, so a repeat call with the same
    // album does nothing.
    contentFragmentHolder.show(getSupportFragmentManager(), albumFragment);
    currentAlbum = album;
  }


  public final void setTipsVisible(boolean visible) {
    // The hint's arrow and text are always shown or hidden together.
    tipsArrowDown.setVisibility(visible ? View.VISIBLE : View.GONE);
    tipsContent.setVisibility(visible ? View.VISIBLE : View.GONE);
  }
}
