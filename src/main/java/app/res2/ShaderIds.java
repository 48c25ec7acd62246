/*
 * Maps 12 names to int compile-time constants that rise by one, with no gaps, from 2131689472 to
 * 2131689483 in declaration order.
 */
package app.res2;

@SuppressWarnings("SpellCheckingInspection")
public final class ShaderIds {
    /**
     * Because the run has no gaps, each field equals blur_direction plus its position; for
     * example, fxaa_vert is 2131689472 + 11.
     */
    public static final int blur_direction = 2131689472;
    public static final int blur_direction_mirror = 2131689473;
    public static final int blur_direction_vert = 2131689474;
    public static final int blur_vert = 2131689475;
    public static final int blurh_frag = 2131689476;
    public static final int blurv_frag = 2131689477;
    public static final int blurv_frag2 = 2131689478;
    public static final int buffer_frag = 2131689479;
    public static final int buffer_frag_alpha = 2131689480;
    public static final int buffer_vert = 2131689481;
    public static final int fxaa_frag = 2131689482;
    public static final int fxaa_vert = 2131689483;
}
