/*
 * Builds a bar-spectrum preset: a 12-band SpectrumAnalyzer drives the mask, and one SpectrumLayer
 * laid out along a SpacedLinearPath draws with three TaperedStroke renderers. Its scale and
 * vertical anchor are picked from the preset's width-to-height ratio, and five weights computed in
 * a loop are copied into the layer.
 */
package app.effect.preset;

import avee.player.Effect;
import avee.player.AveePreset;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.SpectrumLayer;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.TaperedStroke;

public class Preset22Builder extends Effect {
   @Override
   public GroupLayer buildEffect() {
      BlankTextureLayer root = new BlankTextureLayer();
      this.initMask(root);
      MaskLayer maskLayer = new MaskLayer();
      SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
      spectrumAnalyzer.mode = 2;
      spectrumAnalyzer.setBandCount(12);
      maskLayer.maskSource = spectrumAnalyzer;
      float radius;
      float sy;
      float width = this.preset.width;
      float height = this.preset.height * 1.0F;
      String h1 = "h" + height;
      String h2 = "h1280" + height / 1280.0F;
      double ww = (double)(width / height);
      // Ratios from 0.8 to 1.25 get scale 0.55 and y 0.1875; ratios above 1.7 get 0.584375 and
      // 0.19921875; everything else, including tall screens under 0.8, gets 0.6875 and 0.234375.
      // For example 1920x1080 gives about 1.78, the second branch.
      if (ww <= 1.25D && ww >= 0.8D) {
         radius = 11.0F / 20.0F;
         sy = 0.1875F;
      } else if (ww > 1.7D) {
         radius = 37.4F / 64.0F;
         sy = 0.19921875F;
      } else {
         radius = 11.0F / 16.0F;
         sy = 0.234375F;
      }

      float[] ws = new float[5];

      for(int d = 0; d < 5; ++d) {
         // Each weight grows linearly with d: d = 0 gives 0.5·0.12777779 + 0.06944445 ≈ 0.1333,
         // and each step adds about 0.0556 + 0.1278 ≈ 0.1833.
         ws[d] = (float)d * 0.055555537F + ((0.5F + (float)d) * 0.12777779F + 0.06944445F);
      }

      SpectrumLayer eqRenderer = new SpectrumLayer();
      eqRenderer.layout = new SpacedLinearPath();
      TaperedStroke barRenderer = new TaperedStroke();
      barRenderer.scale = 0.8F;
      barRenderer.mirror = true;
      eqRenderer.primaryRenderer = barRenderer;
      // The glow and mirror strokes share the same settings, smoothing on and amplitude 8, which
      // the primary stroke does not set.
      TaperedStroke glowRenderer = new TaperedStroke();
      glowRenderer.scale = 0.8F;
      glowRenderer.mirror = true;
      glowRenderer.smooth = true;
      glowRenderer.amplitude = 8.0F;
      eqRenderer.secondaryRenderer = glowRenderer;
      TaperedStroke mirrorRenderer = new TaperedStroke();
      mirrorRenderer.scale = 0.8F;
      mirrorRenderer.mirror = true;
      mirrorRenderer.smooth = true;
      mirrorRenderer.amplitude = 8.0F;
      eqRenderer.mirrorRenderer = mirrorRenderer;
      eqRenderer.offsetSourceX = 0.12777779F;
      eqRenderer.offsetSourceY = sy;
      eqRenderer.phase = 0.0F;
      eqRenderer.smoothing = 0.2F;
      eqRenderer.startIndex = -8472;
      eqRenderer.endIndex = -4915204;
      eqRenderer.mapped = false;
      eqRenderer.textureC = -543488;
      eqRenderer.textureD = -13449729;
      eqRenderer.mapped = false;
      eqRenderer.scale = radius;

      // eqRenderer.weights must hold at least five entries.
      for(int y = 0; y < 5; ++y) {
         eqRenderer.weights[y] = ws[y];
      }

      eqRenderer.anchorX = 0.12777779F;
      eqRenderer.anchorY = sy;
      root.children.add(maskLayer);
      root.children.add(eqRenderer);
      GroupLayer fx = new GroupLayer(AveePreset.PresetType.AveePreset_22.code, root);
      fx.payload = spectrumAnalyzer;
      return fx;
   }
}
