package app.mv.playerkit.debug;

import app.mv.playerkit.debug.model.DebugInfo;

/**
 * The panel of the player debug overlay for one media type; KwaiPlayerDebugInfoView shows, resets
 * and fills the active one.
 */
public abstract class DebugInfoHolder {

    public abstract void setDebugInfoVisible(boolean visible);

    public abstract boolean isDebugInfoVisible();

    public abstract void resetUi();

    public abstract void setSpeedSampleInterval(long timeStepMs);

    public abstract void setExtraAppInfo(String extraAppInfo);

    public abstract void setRetryInfo(String retryInfo);

    public abstract void bindDebugInfo(DebugInfo debugInfo);
}
