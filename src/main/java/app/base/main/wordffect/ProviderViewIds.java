/*
 * View id of the word effect screen's container, from R.
 */
package app.base.main.wordffect;

public final class ProviderViewIds {
    public static final int container = com.kwai.mv.R.id.container;
}
