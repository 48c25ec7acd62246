package app.home;

import com.kwai.mv.R;

public final class LayoutIds {
    public static final int activity_home = R.layout.activity_home;
}
