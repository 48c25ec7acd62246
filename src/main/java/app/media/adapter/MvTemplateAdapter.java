/*
 * Turns a list of ProjectConfig entries into ExportConfig rows for a RecyclerView and sends taps
 * to the owning panel. updateTemplates rebuilds rows and sourceItems from scratch. It copies
 * fields from each config whose reversed flag is set, and carries hasWatermark over from the
 * previous rows by outputName. Rows with hasAudio set are gathered in featuredItems, and only the
 * first of them is placed at position 0 of rows, where it uses the text layout (view type 1). The
 * click handler casts listener to MvElementPanelListener and reaches the panel owner through it,
 * so a listener of any other type fails at the cast.
 */
package app.media.adapter;

import app.main.media.ColorIds;
import app.res.DrawableIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.diary.decor.AppUtils;
import app.mv.edit.MvElementPanel;
import app.mv.edit.MvElementPanelListener;
import app.log.EventTracker;
import app.v1.sticker.ExportConfig;
import app.v1.sticker.ProjectConfig;
import app.v1.sticker.StickerItem;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.braderia.gifshow.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.Iterator;

public class MvTemplateAdapter extends BaseAdapter2<ExportConfig> {
    /**
     * Holds every config passed to the last updateTemplates call, including those not turned into
     * rows. A click on the featured row hands this whole list to the listener.
     */
    public ArrayList<ProjectConfig> sourceItems = new ArrayList<>();
    public final ArrayList<ExportConfig> rows = new ArrayList<>();
    /**
     * Stays null until updateTemplates gets past its null check, and is replaced by a new list on
     * each such call.
     */
    public ArrayList<ExportConfig> featuredItems;
    public OnTemplateActionListener listener;

    public interface OnTemplateActionListener {
        void onElementsSelected(ArrayList<ProjectConfig> clips);
    }

    /**
     * Counts every hasAudio config gathered by the last update, although only the first one is
     * shown. The click handler uses this count to shift positions.
     */
    public int getFeaturedCount() {
        if (AppUtils.isEmptyObject(this.featuredItems)) {
            return 0;
        }
        return this.featuredItems.size();
    }

    @Override
    public int getItemCount() {
        if (this.rows == null) {
            return 0;
        }
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int n) {
        // Type 1 selects the text layout in createItemView and the text branch in
        // onBindViewHolder.
        if (this.rows.get(n).hasAudio) {
            return 1;
        }
        return 0;
    }

    @Override
    public View createItemView(@NonNull ViewGroup parent, int itemViewType) {
        if (itemViewType == 1) {
            return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mv_template_text_element, parent, false);
        }
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mv_template_element, parent, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder viewHolder, int n) {
        ExportConfig exportConfig = this.rows.get(n);
        if (this.getItemViewType(n) == 0) {
            RoundAngleImageView coverView = (RoundAngleImageView) viewHolder.getView(ViewIds.iv_cover);
            ImageView addView = (ImageView) viewHolder.getView(ViewIds.add_img);
            coverView.setCoverColor(Integer.MAX_VALUE);
            // An enabled row with an input file shows its image and hides the add icon. Any other
            // row shows the placeholder with the add icon visible.
            if (exportConfig.enabled && exportConfig.inputFile != null) {
                RequestBuilder<Drawable> requestBuilder = Glide.with(coverView).asDrawable();
                // Requests the input file by its absolute path at 200 by 200 through the shared
                // helper, and into() then starts the load.
                app.common.AppUtils.loadImageSized(requestBuilder, exportConfig.inputFile.getAbsolutePath(), 200, 200, 0, 8);
                requestBuilder.into(coverView);
                addView.setVisibility(View.GONE);
                coverView.invalidate();
            } else {
                coverView.setImageResource(DrawableIds.mv_edit_img_bg);
                addView.setVisibility(View.VISIBLE);
                coverView.invalidate();
            }
        } else {
            // For text rows, needsCrop both enables the edit icon and chooses full white over the
            // dimmed text color.
            viewHolder.getView(ViewIds.iv_edit_word).setEnabled(exportConfig.needsCrop);
            TextView textView = (TextView) viewHolder.getView(ViewIds.tv_text);
            if (exportConfig.needsCrop) {
                textView.setTextColor(textView.getResources().getColor(ColorIds.white));
            } else {
                textView.setTextColor(textView.getResources().getColor(ColorIds.color_ffffff_alpha_50));
            }
        }
        // The handler keeps the row and the position n seen at bind time.
        viewHolder.itemView.setOnClickListener(view -> {
            if (this.listener != null) {
                if (exportConfig.hasAudio) {
                    // The featured row reacts only when it has an outputFile and needsCrop is set.
                    // It then sends the whole sourceItems list rather than its own config.
                    if (exportConfig.outputFile != null && exportConfig.needsCrop) {
                        ((MvElementPanelListener) this.listener).onElementsSelected(this.sourceItems);
                    }
                } else {
                    // the featured item is shown first, so positions after it are shifted
                    int position = n + (this.getFeaturedCount() == 0 ? this.getFeaturedCount() : this.getFeaturedCount() - 1);
                    // The position adds featuredCount minus one, or nothing when the count is 0.
                    // With two featured items, row n becomes n + 1; with one, it stays n.
                    MvElementPanelListener panelListener = (MvElementPanelListener) this.listener;
                    // The player is paused before either the menu or the picker opens.
                    MvElementPanel.getPlayer(panelListener.owner).pause();
                    EventTracker.reportClickPhoto(panelListener.owner.session.exporter, position);
                    // Enabled rows open the item menu for this config, and other rows open the
                    // photo picker at the same position.
                    if (exportConfig.enabled) {
                        panelListener.owner.showItemMenu(exportConfig, position);
                    } else {
                        panelListener.owner.openPhotoPicker(position);
                    }
                }
            }
        });
    }

    public void updateTemplates(ArrayList<ProjectConfig> configs) {
        // The snapshot is taken before clearing so that hasWatermark can still be copied from the
        // rows of the previous update.
        ArrayList<ExportConfig> previousRows = new ArrayList<>(this.rows);
        this.rows.clear();
        this.sourceItems.clear();
        // A null list leaves rows and sourceItems empty and featuredItems unchanged. This method
        // issues no change notification in any case.
        if (configs == null) {
            return;
        }
        this.sourceItems.addAll(configs);
        this.featuredItems = new ArrayList<>();
        Iterator<ProjectConfig> iterator = configs.iterator();
        while (iterator.hasNext()) {
            ProjectConfig projectConfig = iterator.next();
            // Only configs with reversed set become rows.
            if (!projectConfig.reversed) continue;
            boolean alreadyListed = false;
            Iterator<ExportConfig> rowIterator = this.rows.iterator();

            while (rowIterator.hasNext()) {
                // Rows are keyed by path, and a later config whose path is already among the rows
                // is dropped. Only rows is searched, not featuredItems.
                if (TextUtils.equals(rowIterator.next().outputName, projectConfig.path)) {
                    alreadyListed = true;
                    break;
                }
            }
            if (alreadyListed) continue;

            // Each field is copied under a different name. onBindViewHolder and the click handler
            // read enabled, inputFile, outputFile, outputName, needsCrop and hasAudio, so changing
            // this mapping changes what they show and do.
            ExportConfig exportConfig = new ExportConfig();
            exportConfig.frameRate = projectConfig.rotation;
            exportConfig.mattingFlag = projectConfig.volume;
            exportConfig.enabled = projectConfig.muted;
            exportConfig.inputFile = projectConfig.projectFile;
            exportConfig.outputFile = projectConfig.thumbnailFile;
            exportConfig.outputWidth = projectConfig.width;
            exportConfig.outputHeight = projectConfig.height;
            exportConfig.outputName = projectConfig.path;
            StickerItem stickerItem = projectConfig.sticker;
            // A config without a sticker always becomes a normal row.
            exportConfig.hasAudio = stickerItem != null && stickerItem.isText;
            Iterator<ExportConfig> previousIterator = previousRows.iterator();

            // keep the value carried by the previous item with the same name
            while (previousIterator.hasNext()) {
                // The loop does not break, so if several previous rows share the name, the last
                // one's value wins.
                ExportConfig previous = previousIterator.next();
                if (!TextUtils.equals(previous.outputName, exportConfig.outputName))
                    continue;
                exportConfig.hasWatermark = previous.hasWatermark;
            }
            // Featured configs skip rows, so the path check above never sees them. Two featured
            // configs with the same path both end up in featuredItems.
            if (exportConfig.hasAudio) {
                this.featuredItems.add(exportConfig);
                continue;
            }
            this.rows.add(exportConfig);
        }
        // only the first featured item is shown, at the top
        if (!this.featuredItems.isEmpty()) {
            ExportConfig exportConfig = this.featuredItems.get(0);
            this.rows.add(0, exportConfig);
        }
    }

}
