package app.res;

public final class StyleRes {
    public static final int transparentDialog = com.kwai.mv.R.style.transparentDialog;
}
