package com.platform.hybrid.widget;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * A title-bar button whose icon is loaded from a URL, one image for each of the normal and selected
 * states.
 */
public class UrlButtonView extends ImageButtonView {

    private String normalUrl;

    private String selectedUrl;

    public UrlButtonView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        Glide.with(this).load(url).into(this);
    }

    public void setNormalUrl(String url) {
        normalUrl = url;
    }

    public void setSelectedUrl(String url) {
        selectedUrl = url;
    }

    @Override
    public void setSelected(boolean selected) {
        boolean changed = selected != isSelected();
        super.setSelected(selected);
        String url = selected ? selectedUrl : normalUrl;
        if (changed && url != null) {
            setUrl(url);
        }
    }
}
