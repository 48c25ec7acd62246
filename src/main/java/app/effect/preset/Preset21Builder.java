/*
 * Builds one preset effect: it registers a single image path under a generated name, then
 * assembles a root layer holding a spectrum-driven mask, a particle emitter and a trail node with
 * six copies of that image. The SpectrumAnalyzer created here feeds the mask and is also returned
 * as the group's payload, so one instance serves both. The emitter's spawner fills a fresh
 * PointerState on each call, and the root's children are added in mask, emitter, trail order.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Random;

import app.text2.TextHelper;
import avee.player.Effect;
import avee.player.AveePreset;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BitmapSprite;
import app.render.effect.BlankTextureLayer;
import app.render.effect.FrameTrailNode;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.NodeGroup;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveAngle;
import app.draw.position.SpectrumAnalyzer;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;

public class Preset21Builder extends Effect {
   @Override
   public GroupLayer buildEffect() {
      // Only one name is generated; N[0] keys the image path and is also the songId every sprite
      // points at, which ties the sprites to that registered path.
      String[] N = new String[1];

      for(int i = 0; i < N.length; ++i) {
         N[i] = TextHelper.concatIntPlain("preset21-index", i);
      }

      AveePreset.NamedPath path = new AveePreset.NamedPath(N[0], TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_21/preset_01.png"));
      // The path goes into both the ordered layer list and the name map, so lookups by N[0] find
      // it.
      this.preset.layers.add(path);
      this.preset.layersByName.put(path.name, path);
      BlankTextureLayer root = new BlankTextureLayer();
      this.initMask(root);
      NodeGroup frameTrailNode = new FrameTrailNode();
      MaskLayer maskLayer = new MaskLayer();
      SpectrumAnalyzer spectrumPositionHandler = new SpectrumAnalyzer();
      spectrumPositionHandler.mode = 2;
      spectrumPositionHandler.setBandCount(20);
      maskLayer.maskSource = spectrumPositionHandler;
      // The six sprites share the same centered, short-side-relative placement and size source;
      // they differ only in the index passed to WaveAngle and in tint, which is off for index 0
      // alone.
      BitmapSprite[] chdSpritd = new BitmapSprite[6];

      for(int i = 0; i < chdSpritd.length; ++i) {
         chdSpritd[i] = new BitmapSprite();
         chdSpritd[i].anchorX = 0.5F;
         chdSpritd[i].anchorY = 0.5F;
         chdSpritd[i].offsetX = 0.5F;
         chdSpritd[i].offsetY = 0.5F;
         chdSpritd[i].offsetXByShortSide = true;
         chdSpritd[i].offsetYByShortSide = true;
         chdSpritd[i].widthByShortSide = true;
         chdSpritd[i].heightByShortSide = true;
         chdSpritd[i].songId = N[0];
         chdSpritd[i].offsetSourceX = 0.7847222F;
         chdSpritd[i].offsetSourceY = 0.7847222F;
         chdSpritd[i].useBounds = true;
         chdSpritd[i].motion = new WaveAngle(i);
         chdSpritd[i].tintEnabled = i != 0;
         chdSpritd[i].offsetFlags = 1;
         chdSpritd[i].setSizeSource(0.02F, 1.0F, 2, 5);
      }

      // Children are added in reverse, so sprite 5 goes in first and sprite 0, the untinted one,
      // last.
      for(int i = chdSpritd.length - 1; i >= 0; --i) {
         frameTrailNode.addChild(chdSpritd[i]);
      }

      Random RND = new Random();
      ParticleEmitter emitter = new ParticleEmitter();
      emitter.anchorX = 0.0F;
      emitter.anchorY = 0.5F;
      emitter.sizeScale = 3.0F;
      emitter.setParticleCount(1000);
      emitter.spawnInterval = 0.04F;
      emitter.randomSource = new Randomizer();
      emitter.offsetFlags = 2;
      // Every entry is -1, so whichever sector z selects, every touch point gets type -1.
      int[] types = new int[]{-1, -1, -1, -1, -1, -1};
      emitter.setSpawner(new PointerHandler() {
         @Override
         public PointerState getTouchState() {
            return new PointerState();
         }

         @Override
         public boolean onTouch(RenderContext g, PointerState touchState, PointF down, PointF up) {
            // The up point is scaled by 0.2 and treated as a 3D vector with z = 1, then divided by
            // its length to get a unit direction; e.g. up = (5, 0) gives dx = 1, length ≈ 1.414,
            // nx ≈ 0.707, nz ≈ 0.707.
            float dx = (float)up.x * 0.2F;
            float dy = (float)up.y * 0.2F;
            float length = (float)Math.sqrt((double)(dx * dx + dy * dy + 1.0F));
            float nx = dx / length;
            float ny = dy / length;
            float nz = 1.0F / length;
            float v = RND.nextFloat();
            float base = 0.0F;
            // Draws where n is divisible by 3, roughly one in three, give a radius of 10 instead
            // of 0.
            int n = (int)(v * 1000.0F);
            if (n % 3 == 0) {
               base = 10.0F;
            }

            ParticleSprite sprite = g.renderState.blurTextureBinding0;
            TouchPoint[] Pts = new TouchPoint[4];

            for(int i = 0; i < Pts.length; ++i) {
               Pts[i] = new TouchPoint();
            }

            // Four control points at x 0, 0.2, 0.8 and 1 form a profile whose y and width rise
            // from a = 2.3 toward a + 6·nz; with nz = 1 the last two reach 8.3.
            Pts[0].x = 0.0F;
            Pts[1].x = 0.2F;
            Pts[2].x = 0.8F;
            Pts[3].x = 1.0F;
            float a = 2.3F;
            double t = Math.atan2((double)up.y, (double)up.x);
            // Sector of the touch direction around the circle
            int z0 = (int)Math.floor((t + Math.PI) / 6.283185307179586D * 5.900000095367432D);
            // t + π lies in [0, 2π], so z0 is 0 to 5; the offsetX term shifts the sector, and % 6
            // keeps z inside types only while the sum is non-negative.
            int z = ((int)g.offsetX / 3000 + z0) % 6;
            Pts[0].y = Pts[0].width = a;
            Pts[1].y = Pts[1].width = a + 6.0F * nz * Pts[1].x;
            Pts[2].y = Pts[2].width = a + 6.0F * nz;
            Pts[3].y = Pts[3].width = a + 6.0F * nz;
            int type = types[z];
            Pts[0].type = Pts[1].type = Pts[2].type = Pts[3].type = type;
            // The spawn distance s0 comes from the same random v that chose the radius.
            float s0 = TextHelper.scaleOffset(v, 100.0F, 30.0F, 10.0F);
            // Acceleration holds the canvas center, and position places the particle along the
            // unit direction scaled by s0, with y negated.
            touchState.acceleration = new Vector2(g.canvasWidth * 0.5F, g.canvasHeight * 0.5F);
            touchState.position = new Vector2(nx * s0, -ny * s0);
            touchState.timestamp = SystemClock.uptimeMillis();
            touchState.speed = 0.0F;
            touchState.startX = 0.0F;
            touchState.startY = 0.0F;
            touchState.radius = base;
            touchState.locked = false;
            touchState.active = false;
            touchState.sprite = sprite;
            touchState.particles = Pts;
            touchState.paused = true;
            // The handler returns true on every call.
            return true;
         }
      });
      root.children.add(maskLayer);
      root.children.add(emitter);
      root.children.add(frameTrailNode);
      GroupLayer fx = new GroupLayer(((AveePreset.PresetType) (null)).AveePreset_21.code, root);
      // Exposing the analyzer as payload makes the instance that drives the mask reachable from
      // the returned group.
      fx.payload = spectrumPositionHandler;
      return fx;
   }
}
