package app.home;

import com.kwai.mv.R;

public final class LayoutIds {
    public static final int activity_home = R.layout.activity_home;
    public static final int fragment_template_tab = R.layout.fragment_template_tab;
}
