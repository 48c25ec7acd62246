/*
 * Builds a layered preset: four images are registered by name, a 20-band spectrum feeds a mask,
 * two linear zigzag waveforms sit left and right, four shape nodes are stacked on the vertical
 * center line, and two particle emitters spawn from handlers that share one Random and one color
 * table. The aspect ratio picks one of three layouts for wave anchors, node heights and
 * size-source scales. The near-square and wide branches set identical node heights and scales and
 * differ only in the wave anchors. Everything hangs off one BlankTextureLayer, returned inside a
 * GroupLayer with the AveePreset_16 code and the spectrum as payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import avee.player.AveePreset;
import avee.player.Effect;
import app.geom.vector.Vector2;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.text2.TextHelper;

import java.util.Random;

public class ShapesPreset extends Effect {
    @Override
    public GroupLayer buildEffect() {
        // Each image is added to both the list and the name map; createCircleLayer below is passed
        // these exact names, including the capital S in "Skull", so the strings must match.
        AveePreset.NamedPath triangle = new AveePreset.NamedPath("triangle", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_16/0.png"));
        this.preset.layers.add(triangle);
        this.preset.layersByName.put(triangle.name, triangle);
        AveePreset.NamedPath triangle2 = new AveePreset.NamedPath("triangle2", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_16/1.png"));
        this.preset.layers.add(triangle2);
        this.preset.layersByName.put(triangle2.name, triangle2);
        AveePreset.NamedPath hexagon = new AveePreset.NamedPath("hexagon", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_16/2.png"));
        this.preset.layers.add(hexagon);
        this.preset.layersByName.put(hexagon.name, hexagon);
        AveePreset.NamedPath skull = new AveePreset.NamedPath("Skull", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_16/3.png"));
        this.preset.layers.add(skull);
        this.preset.layersByName.put(skull.name, skull);
        BlankTextureLayer root = new BlankTextureLayer();
        this.initMask(root);
        MaskLayer mask = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(20);
        mask.maskSource = spectrum;
        // Width over height: 1920 by 1080 gives about 1.78 (wide branch), 1000 by 1000 gives 1.0
        // (near-square branch), and 1080 by 1920 gives 0.5625 (default values).
        double aspect = (double)((float)this.preset.width / ((float)this.preset.height * 1.0F));
        WaveformLayer leftWave = new WaveformLayer();
        leftWave.layout = new SpacedLinearPath();
        ZigzagStroke leftStroke = new ZigzagStroke();
        leftStroke.scale = 0.6F;
        leftWave.primaryRenderer = leftStroke;
        leftWave.anchorX = 0.143F;
        leftWave.anchorY = 0.75F;
        leftWave.offsetSourceX = 0.41F;
        // Only the sign of offsetSourceY differs from rightWave, so the two waves are set up as opposites.
        leftWave.offsetSourceY = -0.285F;
        leftWave.phase = 0.04F;
        leftWave.setRange(-16392888, -16392888);
        WaveformLayer rightWave = new WaveformLayer();
        rightWave.layout = new SpacedLinearPath();
        ZigzagStroke rightStroke = new ZigzagStroke();
        rightStroke.scale = 0.6F;
        rightWave.primaryRenderer = rightStroke;
        rightWave.anchorX = 0.803F;
        rightWave.anchorY = 0.75F;
        rightWave.offsetSourceX = 0.41F;
        rightWave.offsetSourceY = 0.285F;
        rightWave.phase = 0.04F;
        rightWave.setRange(-16392888, -16392888);
        // Ratios from 0.8 to 1.25 only lift both waves to anchorY 0.65, while ratios above 1.7
        // also pull them inward horizontally; ratios below 0.8 or between 1.25 and 1.7 keep the
        // values set above.
        if (aspect <= 1.25D && aspect >= 0.8D) {
            leftWave.anchorX = 0.143F;
            leftWave.anchorY = 0.65F;
            rightWave.anchorX = 0.803F;
            rightWave.anchorY = 0.65F;
        } else if (aspect > 1.7D) {
            leftWave.anchorX = 0.193F;
            leftWave.anchorY = 0.65F;
            rightWave.anchorX = 0.783F;
            rightWave.anchorY = 0.65F;
        }

        // Vertical centers for triangle2, triangle, hexagon and Skull, in that order; the default
        // branch makes each value exactly 0.1 greater than in the other two branches, which are
        // identical.
        float[] centerYs = new float[4];
        if (aspect <= 1.25D && aspect >= 0.8D) {
            centerYs[0] = 0.718F;
            centerYs[1] = 0.582F;
            centerYs[2] = 0.66F;
            centerYs[3] = 0.635F;
        } else if (aspect > 1.7D) {
            centerYs[0] = 0.718F;
            centerYs[1] = 0.582F;
            centerYs[2] = 0.66F;
            centerYs[3] = 0.635F;
        } else {
            centerYs[0] = 0.818F;
            centerYs[1] = 0.682F;
            centerYs[2] = 0.76F;
            centerYs[3] = 0.735F;
        }

        // The two triangles share one size, while the hexagon and skull are smaller, at about
        // 0.386 and 0.416 against 0.461.
        LayoutNode triangle2Node = this.createCircleLayer("triangle2", 0.5F, centerYs[0], 0.461472F, 0.461472F, 0.0F);
        LayoutNode triangleNode = this.createCircleLayer("triangle", 0.5F, centerYs[1], 0.461472F, 0.461472F, 0.0F);
        LayoutNode hexagonNode = this.createCircleLayer("hexagon", 0.5F, centerYs[2], 0.38623202F, 0.38623202F, 0.0F);
        LayoutNode skullNode = this.createCircleLayer("Skull", 0.5F, centerYs[3], 0.41599998F, 0.41599998F, 0.0F);
        // One Random is captured by both spawn handlers, so their draws interleave on a single
        // sequence.
        Random random = new Random();
        ParticleEmitter smallEmitter = new ParticleEmitter();
        smallEmitter.anchorX = 0.0F;
        smallEmitter.anchorY = 0.5F;
        smallEmitter.sizeScale = 3.0F;
        smallEmitter.setParticleCount(1000);
        smallEmitter.spawnInterval = 0.04F;
        smallEmitter.randomSource = new Randomizer();
        smallEmitter.offsetFlags = 2;
        // All six entries hold the same value, so whichever colorIndex is computed, every spawned
        // point gets the same type value.
        int[] colors = new int[]{-1, -1, -1, -1, -1, -1};
        // onTouch fills the given PointerState with a four-point width profile, a color, starting
        // vectors from the canvas size and direction, and a random radius, then returns true.
        smallEmitter.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState state, PointF position, PointF direction) {
                float dirX = direction.x * 0.2F;
                float dirY = direction.y * 0.2F;
                // Adding 1 under the root keeps length at least 1, so normX and normY stay within
                // -1..1 and inverseLength within (0, 1]; a zero direction gives length 1 and
                // avoids division by zero.
                float length = (float)Math.sqrt(1.0F * 1.0F + (dirY * dirY + dirX * dirX));
                float normX = dirX / length;
                float normY = dirY / length;
                float inverseLength = 1.0F / length;
                float nextFloat = random.nextFloat();
                // nextFloat is in [0, 1), so the int is 0..999; 334 of those values are multiples
                // of 3, giving radius 10 for about a third of draws and 0 otherwise.
                float radius = (int)(1000.0F * nextFloat) % 3 == 0 ? 10.0F : 0.0F;
                ParticleSprite sprite = context.renderState.blurTextureBinding0;
                TouchPoint[] points = new TouchPoint[4];

                for(int i = 0; i < points.length; ++i) {
                    points[i] = new TouchPoint();
                }

                points[0].x = 0.0F;
                points[1].x = 0.2F;
                points[2].x = 0.8F;
                points[3].x = 1.0F;
                // Angle sector of the direction (0..5), rotated through the colors every 3000 time units
                int sector = (int)Math.floor((Math.atan2(direction.y, direction.x) + 3.141592653589793D) / 6.283185307179586D * 5.900000095367432D);
                int colorIndex = ((int)context.offsetX / 3000 + sector) % 6;
                // Widths grow from 2.3 at the start. With a zero direction (inverseLength 1),
                // points 1 to 3 get 3.5, 8.3 and 8.3. With direction (5, 0), length is about
                // 1.414, so they become about 3.15, 6.54 and 6.54.
                points[0].width = 2.3F;
                points[0].y = 2.3F;
                points[1].y = points[1].width = inverseLength * 6.0F * points[1].x + 2.3F;
                points[2].y = points[2].width = inverseLength * 6.0F + 2.3F;
                points[3].y = points[3].width = inverseLength * 6.0F + 2.3F;
                int color = colors[colorIndex];
                points[0].type = color;
                points[1].type = color;
                points[2].type = color;
                points[3].type = color;

                // The same nextFloat drives both speed and radius, so each spawn's speed and
                // radius come from one draw.
                float speed = TextHelper.scaleOffset(nextFloat, 100.0F, 30.0F, 10.0F);
                // acceleration is set to half the canvas width and three quarters of its height;
                // position is the normalized direction times speed, with x halved and y negated.
                state.acceleration = new Vector2(context.canvasWidth * 0.5F, context.canvasHeight * 0.75F);
                state.position = new Vector2(normX * speed * 0.5F, -normY * speed);
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0.0F;
                state.startX = 0.0F;
                state.startY = 0.0F;
                state.radius = radius;
                state.locked = false;
                state.active = false;
                state.sprite = sprite;
                state.particles = points;
                state.paused = true;
                return true;
            }
        });
        // The large emitter repeats the small one but doubles sizeScale, spawns at 0.18 instead of
        // 0.04, uses different offsetFlags and starts its profile at 4.6 instead of 2.3.
        ParticleEmitter largeEmitter = new ParticleEmitter();
        largeEmitter.anchorX = 0.0F;
        largeEmitter.anchorY = 0.5F;
        largeEmitter.sizeScale = 6.0F;
        largeEmitter.setParticleCount(1000);
        largeEmitter.spawnInterval = 0.18F;
        largeEmitter.randomSource = new Randomizer();
        largeEmitter.offsetFlags = 6;
        largeEmitter.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState state, PointF position, PointF direction) {
                float dirX = direction.x * 0.2F;
                float dirY = direction.y * 0.2F;
                float length = (float)Math.sqrt(1.0F * 1.0F + (dirY * dirY + dirX * dirX));
                float normX = dirX / length;
                float normY = dirY / length;
                float inverseLength = 1.0F / length;
                float nextFloat = random.nextFloat();
                float radius = (int)(1000.0F * nextFloat) % 3 == 0 ? 10.0F : 0.0F;
                ParticleSprite sprite = context.renderState.blurTextureBinding0;
                TouchPoint[] points = new TouchPoint[4];

                for(int i = 0; i < points.length; ++i) {
                    points[i] = new TouchPoint();
                }

                points[0].x = 0.0F;
                points[1].x = 0.2F;
                points[2].x = 0.8F;
                points[3].x = 1.0F;
                // Angle sector of the direction (0..5), rotated through the colors every 3000 time units
                int sector = (int)Math.floor((Math.atan2(direction.y, direction.x) + 3.141592653589793D) / 6.283185307179586D * 5.900000095367432D);
                int colorIndex = ((int)context.offsetX / 3000 + sector) % 6;
                points[0].width = 4.6F;
                points[0].y = 4.6F;
                // Here the widths are built through TextHelper.scaleThenAdd with an extra 2.0
                // argument, so this profile formula is kept separately from the small emitter's
                // and editing one does not change the other.
                points[1].y = points[1].width = TextHelper.scaleThenAdd(inverseLength * 6.0F, points[1].x, 2.0F, 2.3F);
                points[2].y = points[2].width = TextHelper.scaleThenAdd(inverseLength, 6.0F, 2.0F, 2.3F);
                points[3].y = points[3].width = TextHelper.scaleThenAdd(inverseLength, 6.0F, 2.0F, 2.3F);
                int color = colors[colorIndex];
                points[0].type = color;
                points[1].type = color;
                points[2].type = color;
                points[3].type = color;

                float speed = TextHelper.scaleOffset(nextFloat, 100.0F, 30.0F, 10.0F);
                state.acceleration = new Vector2(context.canvasWidth * 0.5F, context.canvasHeight * 0.75F);
                state.position = new Vector2(normX * speed * 0.5F, -normY * speed);
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0.0F;
                state.startX = 0.0F;
                state.startY = 0.0F;
                state.radius = radius;
                state.locked = false;
                state.active = false;
                state.sprite = sprite;
                state.particles = points;
                state.paused = true;
                return true;
            }
        });
        // Size-source scales follow the same three-way split; the default branch uses larger
        // scales, about 3.3 times as large for the triangles and 4 times as large for the hexagon
        // and skull.
        if (aspect <= 1.25D && aspect >= 0.8D) {
            triangle2Node.setSizeSource(0.00075F, 1.0F, 3, 7);
            triangleNode.setSizeSource(0.00075F, 1.0F, 3, 7);
            hexagonNode.setSizeSource(0.000375F, 1.0F, 4, 7);
            skullNode.setSizeSource(0.001125F, 1.0F, 5, 7);
        } else if (aspect > 1.7D) {
            triangle2Node.setSizeSource(0.00075F, 1.0F, 3, 7);
            triangleNode.setSizeSource(0.00075F, 1.0F, 3, 7);
            hexagonNode.setSizeSource(0.000375F, 1.0F, 4, 7);
            skullNode.setSizeSource(0.001125F, 1.0F, 5, 7);
        } else {
            triangle2Node.setSizeSource(0.0025F, 1.0F, 3, 7);
            triangleNode.setSizeSource(0.0025F, 1.0F, 3, 7);
            hexagonNode.setSizeSource(0.0015F, 1.0F, 4, 7);
            skullNode.setSizeSource(0.0045F, 1.0F, 5, 7);
        }

        // Children go into root in this order: the two emitters, the two waves, the mask, then the
        // four shape nodes.
        root.children.add(smallEmitter);
        root.children.add(largeEmitter);
        root.children.add(leftWave);
        root.children.add(rightWave);
        root.children.add(mask);
        root.children.add(triangle2Node);
        // Each shape node gets root as its renderer right after being added to root's children.
        triangle2Node.renderer = root;
        root.children.add(triangleNode);
        triangleNode.renderer = root;
        root.children.add(hexagonNode);
        hexagonNode.renderer = root;
        root.children.add(skullNode);
        skullNode.renderer = root;
        GroupLayer layer = new GroupLayer(AveePreset.PresetType.AveePreset_16.code, root);
        // The payload is the same analyzer instance the mask reads.
        layer.payload = spectrum;
        return layer;
    }
}
