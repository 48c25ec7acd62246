/*
 * Builds a preset of fourteen numbered images, each shown by a centered BitmapSprite with its own
 * Pendulum motion. Each sprite is added both to a DirectionalBlur layer created with enabled false
 * and directly to the root, after a mask fed by a 20-band SpectrumAnalyzer and a CornerFrame.
 * Sprite size and size-source scale are picked from aspectCategory, and the analyzer is returned
 * as the group's payload.
 */
package app.effect.preset;

import java.util.Locale;

import avee.player.Effect;
import avee.player.AveePreset;
import app.render.effect.BitmapSprite;
import app.render.effect.BlankTextureLayer;
import app.render.effect.CornerFrame;
import app.render.effect.DirectionalBlur;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.Pendulum;
import app.draw.position.SpectrumAnalyzer;

public class Preset46Builder extends Effect {
   @Override
   public GroupLayer buildEffect() {
      BlankTextureLayer root = new BlankTextureLayer();
      this.initMask(root);
      MaskLayer maskLayer = new MaskLayer();
      SpectrumAnalyzer spectrumAnalyzer = new SpectrumAnalyzer();
      spectrumAnalyzer.mode = 2;
      spectrumAnalyzer.setBandCount(20);
      maskLayer.maskSource = spectrumAnalyzer;
      root.children.add(maskLayer);
      String[] N = new String[14];

      int i;
      for(i = 0; i < N.length; ++i) {
         // Names run from 1.png to 14.png, and the same string forms the file part of the path
         // under preset_46/, so N[i] is both the map key and the file name.
         N[i] = String.format(Locale.CHINA, "%d.png", i + 1);
         AveePreset.NamedPath path = new AveePreset.NamedPath(N[i], this.preset.name + "preset_46/" + N[i]);
         this.preset.layers.add(path);
         this.preset.layersByName.put(path.name, path);
      }

      CornerFrame cornerFrame = new CornerFrame();
      cornerFrame.speed = 10.0F;
      root.children.add(cornerFrame);
      float sizeX = 0.5888889F;
      // Categories of 1 or lower get the smaller sprite size 0.5138889 and keep scale 0.01; higher
      // categories keep 0.5888889 and use 0.007.
      if (this.aspectCategory() <= 1) {
         sizeX = 0.5138889F;
      }

      float scale = 0.01F;
      if (this.aspectCategory() > 1) {
         scale = 0.007F;
      }

      DirectionalBlur baseShaderProgram = new DirectionalBlur();
      baseShaderProgram.stepScale = 0.01F;
      baseShaderProgram.offsetSourceX = 1.0F;
      baseShaderProgram.offsetSourceY = 1.0F;
      baseShaderProgram.enabled = false;
      baseShaderProgram.anchorX = 0.5F;
      baseShaderProgram.anchorY = 0.5F;
      baseShaderProgram.setSampleRadius(8);
      root.children.add(baseShaderProgram);
      BitmapSprite[] c = new BitmapSprite[N.length];

      for(i = 0; i < c.length; ++i) {
         c[i] = new BitmapSprite();
         c[i].offsetXByShortSide = false;
         c[i].offsetYByShortSide = false;
         c[i].widthByShortSide = true;
         c[i].heightByShortSide = true;
         c[i].songId = N[i];
         c[i].offsetFlags = 4;
         c[i].offsetX = 0.5F;
         c[i].offsetY = 0.5F;
         c[i].anchorX = 0.5F;
         c[i].anchorY = 0.5F;
         c[i].useBounds = false;
         c[i].offsetSourceX = sizeX;
         c[i].offsetSourceY = sizeX;
         Pendulum pendulum = new Pendulum();
         // Each pendulum's swing is its index, 0 to 13, which with the image is the only setting
         // that differs between sprites.
         pendulum.swing = i;
         c[i].motion = pendulum;
         c[i].setSizeSource(scale, 1.0F, 7, 20);
         // The same sprite instance is added under two parents, the blur layer and the root.
         baseShaderProgram.addChild(c[i]);
         root.addChild(c[i]);
      }

      GroupLayer fx = new GroupLayer(((AveePreset.PresetType) (null)).AveePreset_46.code, root);
      fx.payload = spectrumAnalyzer;
      return fx;
   }
}
