/*
 * A runnable that rebuilds the subtitle effect list with the owning panel's current effect type
 * and style, then hands the new list back through the panel's edit callback. Because it is a
 * SafeRunnable, it can be posted to run later instead of immediately.
 */
package app.mv.edit;

import app.res.SafeRunnable;

import java.util.ArrayList;

import org.wysaid.nativePort.CGESubTitleEffect;

public class SubtitleApplyTask extends SafeRunnable {

    public final MvEditPanel owner;

    public SubtitleApplyTask(MvEditPanel owner) {
        this.owner = owner;
    }

    @Override
    public void execute() {
        // getSubtitleEffects is called again for each check and for the loop; when it returns null
        // or an empty list, nothing is replaced.
        if (owner.editCallback.getSubtitleEffects() != null && !owner.editCallback.getSubtitleEffects().isEmpty()) {
            ArrayList<CGESubTitleEffect.EffectConfig> list = new ArrayList<>();
            for (CGESubTitleEffect.EffectConfig c : owner.editCallback.getSubtitleEffects()) {
                // Each source config is copied into a new object rather than changed in place. Its
                // own type is replaced by the owner's effectType.
                CGESubTitleEffect.EffectConfig config = new CGESubTitleEffect.EffectConfig();
                config.text = c.text;
                config.assetDir = c.assetDir;
                config.textFont = c.textFont;
                config.fakeBoldText = c.fakeBoldText;
                config.textSize = c.textSize;
                config.type = owner.effectType;
                config.canvasWidth = c.canvasWidth;
                config.canvasHeight = c.canvasHeight;
                config.startTime = c.startTime;
                config.duration = c.duration;
                config.fadeInTime = c.fadeInTime;
                config.fadeOutTime = c.fadeOutTime;
                // Styling runs after the type is set, so applyEffectStyle sees the new type for
                // every copy.
                owner.applyEffectStyle(config, config.type);
                list.add(config);
            }
            // The whole list is replaced in one call, after every copy has been styled.
            owner.editCallback.setSubtitleEffects(list);
        }
    }
}
