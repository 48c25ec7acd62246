/*
 * Word effect screen's layout id, read from the app's R class.
 */
package app.base.main.wordffect;

public final class ProviderLayouts {
    public static final int activity_word_effect = com.kwai.mv.R.layout.activity_word_effect;
}
