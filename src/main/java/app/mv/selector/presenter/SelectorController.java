package app.mv.selector.presenter;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kwai.photoselector.SelectorActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.media.core.list.drag.DragHelper;
import app.model.MvTemplate;
import app.mv.model.MvData;
import app.mv.selector.SelectedCountCallback;
import app.zao.model.MvMediaInfo;
import photoselector.adapter.SelectorAdapter;

/**
 * The slots of the template at the bottom of the selector: a tap on a grid photo fills the chosen
 * slot (the first one until another is tapped) and moves on to the next empty one; the auto entry
 * fills every empty slot from the album shown; a long press drags a slot to another place.
 */
public class SelectorController implements SelectorPresenter, SelectorAdapter.SelectorListener,
    SelectorCallback {

  public final SelectorActivity activity;
  public final ArrayList<MvMediaInfo> selectedItems;
  public final boolean launchEditor;
  public final MvTemplate template;
  public MvData mvData;
  public final RecyclerView itemsRecyclerView;
  public final SelectedCountCallback countCallback;
  public final SelectorAdapter adapter;
  public final DragHelper dragHelper;
  public final PreviewHelper previewHelper;
  /** The photos of the album shown last, which the auto entry picks from. */
  public List<MvMediaInfo> albumItems = Collections.emptyList();

  public SelectorController(SelectorActivity activity, ArrayList<MvMediaInfo> items, int index,
                            RecyclerView itemsRecyclerView, SelectedCountCallback countCallback) {
    this.activity = activity;
    this.selectedItems = items == null ? new ArrayList<>() : items;
    Intent intent = activity.getIntent();
    this.launchEditor = intent.getBooleanExtra("key_start_new_edit", false);
    this.template = (MvTemplate) intent.getSerializableExtra("key_mv_template");
    this.mvData = intent.getParcelableExtra("key_export_context");
    this.itemsRecyclerView = itemsRecyclerView;
    this.countCallback = countCallback;
    this.adapter = new SelectorAdapter(activity, this, v -> autoSelect());
    adapter.photos = selectedItems;
    if (index >= 0 && index < selectedItems.size()) {
      adapter.selectedItem = selectedItems.get(index);
    }
    this.dragHelper = new DragHelper(selectedItems, 1);
    adapter.longClickListener = dragHelper;
    this.previewHelper = new PreviewHelper(activity);
    itemsRecyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    itemsRecyclerView.setAdapter(adapter);
    dragHelper.attach(itemsRecyclerView);
  }

  public void onItemClick(MvMediaInfo item, View thumbnailView, int oldAdapterPosition,
                          int newAdapterPosition, List<MvMediaInfo> items) {
    albumItems = items;
    MvMediaInfo slot = adapter.selectedItem != null ? adapter.selectedItem
        : (selectedItems.isEmpty() ? null : selectedItems.get(0));
    if (slot == null) {
      return;
    }
    fill(slot, item);
    RecyclerView.LayoutManager layoutManager = itemsRecyclerView.getLayoutManager();
    previewHelper.fly(thumbnailView,
        layoutManager == null ? null : layoutManager.findViewByPosition(selectedItems.indexOf(slot) + 1));
    adapter.selectedItem = nextEmptySlot(selectedItems.indexOf(slot), slot);
    adapter.notifyDataSetChanged();
    updateCount();
  }

  /** Fills every empty slot with the next photo of the album that no slot holds yet. */
  public void autoSelect() {
    int next = 0;
    for (MvMediaInfo slot : selectedItems) {
      if (slot.uri != null) {
        continue;
      }
      while (next < albumItems.size() && isChosen(albumItems.get(next))) {
        next++;
      }
      if (next >= albumItems.size()) {
        break;
      }
      fill(slot, albumItems.get(next++));
    }
    adapter.notifyDataSetChanged();
    updateCount();
  }

  @Override
  public void onPhotoSelected(MvMediaInfo item) {
    itemsRecyclerView.smoothScrollToPosition(selectedItems.indexOf(item) + 1);
  }

  @Override
  public void onPhotoDiscarded() {
    updateCount();
  }

  /** The selector starts no screen for a result, so there is nothing to take back. */
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  }

  private boolean isChosen(MvMediaInfo media) {
    for (MvMediaInfo slot : selectedItems) {
      if (media.uri.equals(slot.uri)) {
        return true;
      }
    }
    return false;
  }

  /** The slot keeps its own name, the key the editor finds it by. */
  private static void fill(MvMediaInfo slot, MvMediaInfo media) {
    slot.uri = media.uri;
    slot.source = media.source;
  }

  /** The first empty slot after from, wrapping around; fallback when every slot is filled. */
  private MvMediaInfo nextEmptySlot(int from, MvMediaInfo fallback) {
    for (int i = 1; i <= selectedItems.size(); i++) {
      MvMediaInfo slot = selectedItems.get((from + i) % selectedItems.size());
      if (slot.uri == null) {
        return slot;
      }
    }
    return fallback;
  }

  private void updateCount() {
    int count = 0;
    for (MvMediaInfo slot : selectedItems) {
      if (slot.uri != null) {
        count++;
      }
    }
    countCallback.onSelectedCountChanged(count);
  }
}
