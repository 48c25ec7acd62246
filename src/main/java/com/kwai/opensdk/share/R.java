package com.kwai.opensdk.share;

public final class R {
  public final static class xml {
    public final static int kwai_share_file_paths = 0x7f130001;
  }
  public final static class style {
    public final static int Share_Kwai_Theme_CustomTranslucent = 0x7f11011f;
  }
  public final static class string {
    public final static int app_name =  0x7f100037;
    public final static int kwai_share_error = 0x7f10014b;
    public final static int kwai_share_fun_not_support = 0x7f10014c;
    public final static int kwai_share_success = 0x7f10014d;
  }
}
