/*
 * Fills the five widget fields of a popular-music row holder by finding each view by id under the
 * row's root and casting it to its widget type. unbind does nothing, so the holder keeps these
 * references.
 */
package com.kwai.mv.adapter;

import com.app.mv.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LocalMusicChooseAdapter$PopularViewHolder_ViewBinding implements Unbinder {
  public LocalMusicChooseAdapter$PopularViewHolder_ViewBinding(
      LocalMusicChooseAdapter.PopularViewHolder target, View source) {

    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the quoted field in the message.
    target.mIvCover = Utils.findRequiredViewAsType(source,
        IdRes.iv_cover, "field 'mIvCover'", ImageView.class);

    target.mIvPlay = Utils.findRequiredViewAsType(source,
        IdRes.iv_play, "field 'mIvPlay'", ImageView.class);

    target.mTvTitle = Utils.findRequiredViewAsType(source,
        IdRes.tv_title, "field 'mTvTitle'", TextView.class);

    target.mTvAuthor = Utils.findRequiredViewAsType(source,
        IdRes.tv_author, "field 'mTvAuthor'", TextView.class);

    target.mTvUse = Utils.findRequiredViewAsType(source,
        IdRes.tv_use, "field 'mTvUse'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
