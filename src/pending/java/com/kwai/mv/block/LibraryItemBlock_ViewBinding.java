package com.kwai.mv.block;

import app.res.ViewIds;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderia.gifshow.widget.gif.GifImageView;

/**
 * Built through ButterKnife.bind in LibraryItemBlock.init(). Each field is taken from the view
 * with the matching id inside the inflated layout, so the ids must exist in my_template_item.
 */
public class LibraryItemBlock_ViewBinding implements Unbinder {
    public LibraryItemBlock_ViewBinding(LibraryItemBlock target, View source) {
        target.mIvCover = Utils.findRequiredViewAsType(source, ViewIds.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mGivCover = Utils.findRequiredViewAsType(source, ViewIds.giv_cover, "field 'mGivCover'", GifImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, ViewIds.tv_name, "field 'mTvName'", TextView.class);
        target.mTvStart = Utils.findRequiredViewAsType(source, ViewIds.tv_start, "field 'mTvStart'", TextView.class);
        target.mIvPlay = Utils.findRequiredViewAsType(source, ViewIds.iv_play, "field 'mIvPlay'", ImageView.class);
        target.mTvNewTag = Utils.findRequiredViewAsType(source, ViewIds.tv_new, "field 'mTvNewTag'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
