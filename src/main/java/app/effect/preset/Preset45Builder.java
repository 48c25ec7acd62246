/*
 * Builds a preset from eight registered images: the first five become placed art layers sized from
 * the spectrum, and the last three become hidden circle layers whose drawables serve as particle
 * sprites. A particle emitter is inserted at index 0 of the root, ahead of the hidden layers. Its
 * spawner picks one of those three sprites at random and fills each new particle's profile and
 * motion. A 200-band SpectrumAnalyzer feeds the mask and is returned as the group's payload, and
 * the five art layers are added last, after the mask.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Locale;
import java.util.Random;

import app.text2.TextHelper;
import avee.player.Effect;
import avee.player.AveePreset;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

public class Preset45Builder extends Effect {
   @Override
   public GroupLayer buildEffect() {
      String[] N = new String[8];

      // Each index i gets the name preset_45 followed by i and the path pic i.png under the preset
      // folder, registered in both the layer list and the name map; indexes 0 to 4 and 5 to 7 are
      // consumed separately below.
      for(int i = 0; i < N.length; ++i) {
         N[i] = String.format(Locale.CHINA, "preset_45%d", i);
         // The built text is not used
         TextHelper.newBuilder("images i").append(N[i]).toString();
         String mtl = String.format(Locale.CHINA, "preset_45/pic%d.png", i);
         AveePreset.NamedPath path = new AveePreset.NamedPath(N[i], TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, mtl));
         this.preset.layers.add(path);
         this.preset.layersByName.put(path.name, path);
      }

      BlankTextureLayer root = new BlankTextureLayer();
      this.initMask(root);
      MaskLayer maskLayer = new MaskLayer();
      SpectrumAnalyzer spectrumPositionHandler = new SpectrumAnalyzer();
      spectrumPositionHandler.mode = 2;
      spectrumPositionHandler.setBandCount(200);
      maskLayer.maskSource = spectrumPositionHandler;
      BlurredArtLayer[] arts = new BlurredArtLayer[8];
      float aspect = this.preset.width / (this.preset.height * 1.0F);
      // One level per art layer, multiplied by 1.5 when passed as its size source.
      float[] levels = new float[]{0.0042000003F, 0.0042000003F, 0.010500001F, 0.0175F, 0.0175F};
      float mirror = 1.0F;
      // Near-square ratios from 0.8 to 1.25 use mirror 0.8, which moves positions 3 and 4; any
      // other ratio keeps 1.
      if (aspect <= 1.25D && aspect >= 0.8D) {
         mirror = 0.8F;
      }

      float[][] positions = new float[][]{new float[2], {0.047222223F, 80.0F / (float)720}, new float[2], new float[2], new float[2]};
      float[] boxSizes = new float[]{1.111111F, 0.44444442F, 0.44444442F, 0.26666665F, 0.26666665F};
      positions[0][0] = 0.62083334F;
      positions[0][1] = 0.080078125F;
      positions[2][0] = -0.011805556F;
      positions[2][1] = 0.18710938F;
      positions[1][0] = 0.047222223F;
      positions[1][1] = 0.080078125F;
      // Anchors are in 720-based units: with mirror 1, position 3 x is (199 + 113)/720 ≈ 0.433 and
      // position 4 x is 567.5/720 ≈ 0.788; with mirror 0.8 they become ≈ 0.502 and 543.55/720 ≈
      // 0.755.
      positions[3][0] = (199.0F / mirror + 113.0F) / (float)720;
      positions[3][1] = 0.00859375F;
      positions[4][0] = (199.0F / mirror + 226.0F * mirror + 142.5F * mirror) / (float)720;
      positions[4][1] = 0.01328125F;

      int index;
      for(index = 0; index < 5; ++index) {
         arts[index] = new BlurredArtLayer();
         arts[index].setBlurArt(false);
         arts[index].anchorX = positions[index][0];
         arts[index].anchorY = positions[index][1];
         arts[index].offsetX = 0.5F;
         arts[index].offsetY = 0.5F;
         arts[index].offsetSourceX = boxSizes[index];
         arts[index].offsetSourceY = boxSizes[index];
         arts[index].offsetXByShortSide = true;
         arts[index].offsetYByShortSide = true;
         arts[index].widthByShortSide = true;
         arts[index].heightByShortSide = true;
         arts[index].songId = N[index];
         arts[index].offsetFlags = 4;
         // The third argument is index + 4, so the five layers use 4 through 8 there, each with
         // its own level.
         arts[index].setSizeSource(levels[index] * 1.5F, 1.0F, index + 4, 20);
      }

      BlurredArtLayer[] dup = new BlurredArtLayer[3];
      // Layers 5 to 7 are created centered at size 0.1 and hidden, and they stay in the tree with
      // root as renderer; dup2 keeps them so the spawner can reach their drawables.
      BlurredArtLayer artLayer1 = this.createCircleLayer(N[5], 0.5F, 0.5F, 0.1F, 0.1F, 0.0F);
      artLayer1.visible = false;
      root.children.add(artLayer1);
      artLayer1.renderer = root;
      dup[0] = artLayer1;
      BlurredArtLayer artLayer2 = this.createCircleLayer(N[6], 0.5F, 0.5F, 0.1F, 0.1F, 0.0F);
      artLayer2.visible = false;
      root.children.add(artLayer2);
      artLayer2.renderer = root;
      dup[1] = artLayer2;
      BlurredArtLayer artLayer3 = this.createCircleLayer(N[7], 0.5F, 0.5F, 0.1F, 0.1F, 0.0F);
      artLayer3.visible = false;
      root.children.add(artLayer3);
      artLayer3.renderer = root;
      dup[2] = artLayer3;
      final BlurredArtLayer[] dup2 = dup;
      Random RND = new Random();
      ParticleEmitter emitter = new ParticleEmitter();
      emitter.anchorX = 0.0F;
      emitter.anchorY = 0.5F;
      emitter.sizeScale = 3.0F;
      emitter.setParticleCount(1500);
      // 3/5 gives a spawn interval of 0.6, slower than the particle count might suggest, and
      // speedScale is π.
      emitter.spawnInterval = 3.0F / (float)5;
      emitter.randomSource = new Randomizer();
      emitter.offsetFlags = 4;
      emitter.blendMode = 1;
      emitter.speedScale = (float)Math.PI;
      root.children.add(0, emitter);
      emitter.setSpawner(new PointerHandler() {
         @Override
         public boolean onTouch(RenderContext g, PointerState touchState, PointF down, PointF up) {
            // The direction is fixed: (0.2, 0.2, 1) normalised has length ≈ 1.039, so nx = ny ≈
            // 0.192 on every spawn.
            float length = (float)Math.sqrt((double)(0.2F * 0.2F + 0.2F * 0.2F + 1.0F));
            float nx = 0.2F / length;
            float ny = 0.2F / length;
            float r;
            r = RND.nextFloat();
            // One random r in [0, 1) drives sprite choice, profile height, position and angle;
            // e.g. r = 0.25 picks 250 % 3 = 1, and gives t = 6, r0 = 825 and alpha ≈ 1.571.
            ParticleSprite sprite = dup2[(int)(r * 1000.0F) % dup2.length].artDrawable;
            TouchPoint[] Pts = new TouchPoint[]{new TouchPoint(), new TouchPoint(), new TouchPoint(), new TouchPoint()};
            // Across x 0, 0.1, 0.9 and 1, y and width go 1, t, t, 1 while height rises 0, 0.4,
            // 3.6, 4; t spans 4 to 12, and only the last point has type 0.
            float t = (r + 0.5F) * 8.0F;
            Pts[0].x = 0.0F;
            Pts[0].y = Pts[0].width = 1.0F;
            Pts[0].height = 0.0F;
            Pts[0].type = -1;
            Pts[1].x = 0.1F;
            Pts[1].y = Pts[1].width = t;
            Pts[1].height = 0.4F;
            Pts[1].type = -1;
            Pts[2].x = 0.9F;
            Pts[2].y = Pts[2].width = t;
            Pts[2].height = 3.6F;
            Pts[2].type = -1;
            Pts[3].x = 1.0F;
            Pts[3].y = Pts[3].width = 1.0F;
            Pts[3].type = 0;
            Pts[3].height = 4.0F;
            // nextFloat is never negative, so v equals r.
            float v = Math.abs(r);
            float r0 = (60.0F * v + 40.0F) * 15.0F;
            float vx = g.canvasWidth * r;
            float vy = Math.abs(r0 * ny);
            touchState.acceleration = new Vector2(vx, 0.0F);
            // The x offset is 60·sin(nx·π/2·(2r − 1)), a swing of about ±17.9 around 0 as r spans
            // 0 to 1, and y is r0·ny.
            touchState.position = new Vector2(60.0F * (float)Math.sin((double)nx * 3.141592653589793D / 2.0D * (double)(2.0F * r - 1.0F)), vy);
            touchState.timestamp = SystemClock.uptimeMillis();
            touchState.setBounds(28.0F, 20.0F, 0.0F, 0.0F);
            touchState.speed = 0.0F;
            touchState.startX = 0.0F;
            touchState.startY = 0.0F;
            touchState.radius = 10.0F;
            touchState.locked = false;
            touchState.active = false;
            touchState.sprite = sprite;
            // alpha takes the fraction r of a full turn, r·2π.
            touchState.alpha = r * 6.2831855F;
            touchState.particles = Pts;
            touchState.paused = true;
            return true;
         }

         @Override
         public PointerState getTouchState() {
            return new PointerState();
         }
      });
      root.children.add(maskLayer);

      for(index = 0; index < 5; ++index) {
         root.addChild(arts[index]);
      }

      GroupLayer fx = new GroupLayer(((AveePreset.PresetType) (null)).AveePreset_45.code, root);
      fx.payload = spectrumPositionHandler;
      return fx;
   }
}
