/*
 * Exposes the layout id activity_web from the com.kwai.mv resources as a constant of this package.
 */
package app.mv.core;

public final class LayoutRes {
    public static final int activity_web = com.kwai.mv.R.layout.activity_web;
}
