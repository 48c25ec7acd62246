/*
 * Builds a preset made of three rows of seven image layers: a fixed triangle row, then two rows of
 * numbered images that move with the $rms source. A particle emitter spawns triangle-profile
 * particles textured from the second row's drawables. The image names are registered on the preset
 * first so that the layers can refer to them through songId. The rows sit inside an offscreen
 * group under a blank texture layer. The result is a GroupLayer that carries the 64-band analyzer
 * as its payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import java.util.Locale;
import java.util.Random;

import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.NodeGroup;
import app.render.effect.OffscreenLayer;
import app.render.effect.ParticleEmitter;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

public class Preset26Factory extends Effect {

    @Override
    public GroupLayer buildEffect() {
        // The triangle image is registered under "preset26-trangle", and every layer in the first
        // row refers to it through songId.
        AveePreset.NamedPath triangleImage = new AveePreset.NamedPath("preset26-trangle", TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, "preset_26/trangle.png"));
        this.preset.layers.add(triangleImage);
        this.preset.layersByName.put(triangleImage.name, triangleImage);


        // images and imageNames are the same array; the first loop fills it with "preset-260"
        // through "preset-266", mapped to files preset_26/1.png through 7.png.
        String[] imageNames = new String[7];
        final String[] images = imageNames;

        for (int i = 0; i < imageNames.length; i++) {
            images[i] = String.format(Locale.CHINA, "preset-26%d", i);
            AveePreset.NamedPath imagePath =
                    new AveePreset.NamedPath(
                            images[i],
                            TextHelper.appendTwoStrings(new StringBuilder(), this.preset.name, String.format(Locale.CHINA, "preset_26/%d.png", (i + 1))));
            this.preset.layers.add(imagePath);
            this.preset.layersByName.put(imagePath.name, imagePath);
        }


        SpectrumAnalyzer analyzer = new SpectrumAnalyzer();
        analyzer.mode = 2;
        analyzer.setBandCount(64);

        BlankTextureLayer base = new BlankTextureLayer();
        this.initMask(base);
        MaskLayer shader = new MaskLayer();
        shader.maskSource = analyzer;
        base.children.add(shader);

        // The offscreen group holds all 21 row layers; it is added right after the shader.
        NodeGroup child2 = new OffscreenLayer();
        base.children.add(child2);

        // First row: the triangle image at each of the seven slots. anchorX = 0.125 + 0.125 × i
        // gives 0.125, 0.25, … 0.875, so the slots are spaced 1/8 apart.
        for (int i = 0; i < images.length; i++) {
            BlurredArtLayer imageLayer = new BlurredArtLayer();
            imageLayer.setBlurArt(false);
            imageLayer.offsetX = 0.5f;
            imageLayer.offsetY = 0.5f;


            // Below category 4 the first two branches use the same values; category 4 and above
            // moves the row up to 0.85 and shrinks it to 0.065.
            if (this.aspectCategory() < 2) {

                imageLayer.anchorX = 0.125f + 0.125f * (float) i;
                imageLayer.anchorY = 0.92f;
                imageLayer.offsetSourceX = 0.08f;
                imageLayer.offsetSourceY = -0.08f;
            } else if (this.aspectCategory() < 4) {
                imageLayer.anchorX = 0.125f + 0.125f * (float) i;
                imageLayer.anchorY = 0.92f;
                imageLayer.offsetSourceX = 0.08f;
                imageLayer.offsetSourceY = -0.08f;
            } else {
                imageLayer.anchorX = 0.125f + 0.125f * (float) i;
                imageLayer.anchorY = 0.85f;
                imageLayer.offsetSourceX = 0.065f;
                imageLayer.offsetSourceY = -0.065f;
            }
            imageLayer.offsetXByShortSide = false;
            imageLayer.offsetYByShortSide = false;
            imageLayer.widthByShortSide = false;
            imageLayer.heightByShortSide = false;
            imageLayer.songId = "preset26-trangle";
            imageLayer.offsetFlags = 4;
            child2.children.add(imageLayer);
        }


        // References are kept in layer3 so that the spawner can later read each layer's
        // artDrawable by index.
        BlurredArtLayer[] layer3 = new BlurredArtLayer[7];
        for (int i = 0; i < layer3.length; i++) {
            BlurredArtLayer artLayer = new BlurredArtLayer();
            artLayer.setBlurArt(false);
            // Each layer in this row takes its position from $rms with an x scale of 0 and a y
            // scale of -0.002.
            artLayer.positionSource = "$rms";
            artLayer.positionSourceScaleX = 0;
            artLayer.positionSourceScaleY = -0.002f;
            artLayer.setOffsetSource(-0.002f, 0.05f, i, 7);

            if (this.aspectCategory() < 2) {
                artLayer.offsetSourceX = 0.15f;
                artLayer.offsetSourceY = 0.15f;
                artLayer.anchorX = 0.125f + 0.125f * (float) i;
                artLayer.anchorY = 0.9f;
            } else if (this.aspectCategory() < 4) {
                artLayer.offsetSourceX = 0.15f;
                artLayer.offsetSourceY = 0.15f;
                artLayer.anchorX = 0.125f + 0.125f * (float) i;
                artLayer.anchorY = 0.88f;
            } else {
                artLayer.offsetSourceX = 0.15f;
                artLayer.offsetSourceY = 0.2f;
                artLayer.anchorX = 0.125f + 0.125f * (float) i;
                artLayer.anchorY = 0.83f;
            }

            artLayer.offsetX = 0.5f;
            artLayer.offsetY = 0.5f;
            artLayer.offsetXByShortSide = false;
            artLayer.offsetYByShortSide = false;
            artLayer.widthByShortSide = false;
            artLayer.heightByShortSide = false;
            artLayer.songId = images[i];
            // This row uses offsetFlags 5, while the other two rows use 4.
            artLayer.offsetFlags = 5;

            layer3[i] = artLayer;
            child2.children.add(artLayer);
        }


        // Third row: the same seven images as the second row, a little smaller at 0.12.
        for (int i = 0; i < images.length; i++) {
            BlurredArtLayer player3 = new BlurredArtLayer();
            player3.setBlurArt(false);
            player3.positionSource = "$rms";
            player3.positionSourceScaleX = 0.0f;
            player3.positionSourceScaleY = -0.002f;
            player3.setOffsetSource(-0.002f, 0.08f, i, 7);

            if (this.aspectCategory() < 2) {
                player3.anchorX = 0.125f + 0.125f * (float) i;
                player3.anchorY = 0.94f;
                player3.offsetSourceX = 0.12f;
                player3.offsetSourceY = 0.12f;
            } else if (this.aspectCategory() < 4) {
                player3.anchorX = 0.125f + 0.125f * (float) i;
                player3.anchorY = 0.94f;
                player3.offsetSourceX = 0.12f;
                player3.offsetSourceY = 0.12f;
            } else {
                player3.offsetSourceX = 0.12f;
                player3.offsetSourceY = 0.12f;
                player3.anchorX = 0.125f + 0.125f * (float) i;
                player3.anchorY = 0.85f;
            }

            player3.offsetX = 0.5f;
            player3.offsetY = 0.5f;
            // These lines set 0.12 again after the branch, so among the branch assignments only
            // anchorY varies: 0.94 below category 4 and 0.85 otherwise.
            player3.offsetSourceX = 0.12f;
            player3.offsetSourceY = 0.12f;
            player3.offsetXByShortSide = false;
            player3.offsetYByShortSide = false;
            player3.widthByShortSide = false;
            player3.heightByShortSide = false;
            player3.songId = images[i];
            player3.offsetFlags = 4;
            child2.children.add(player3);
        }


        final Random random = new Random();
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0;
        emitter.anchorY = 0.5f;
        emitter.sizeScale = 3.0f;
        emitter.setParticleCount(1000);
        emitter.spawnInterval = 0.2f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        // Inserting at index 0 puts the emitter ahead of the shader and the offscreen group in
        // base.children.
        base.children.add(0, emitter); // insert at index 0

        emitter.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext renderContext, PointerState state, PointF point, PointF velocity) {
                // The normalization matches the other preset: the magnitude is at least 1, so it
                // is never zero. For example, velocity (0, 10) gives normalizedY ≈ 0.894.
                float targetX = velocity.x * 0.2f;
                float targetY = velocity.y * 0.2f;
                float magnitude = (float) Math.sqrt(targetX * targetX + targetY * targetY + 1.0f);

                float normalizedX = targetX / magnitude;
                float normalizedY = targetY / magnitude;

                float randomValue = random.nextFloat();
                // The sprite is picked pseudo-randomly from the seven second-row layers. For
                // example, randomValue 0.4567 gives 456 % 7 = 1, so the sprite comes from
                // layer3[1].
                int imageIndex = (int) (1000 * randomValue) % 7;
                ParticleSprite sprite = layer3[imageIndex].artDrawable;

                TouchPoint[] trianglePoints = new TouchPoint[3];

                // Initialize
                for (int i = 0; i < trianglePoints.length; i++) {
                    trianglePoints[i] = new TouchPoint();
                }

                // The profile is narrow at the start (1.0), widens to 4.0 by x = 0.1 and stays at
                // 4.0 to the end; all points have type -1.
                trianglePoints[0].x = 0.0f;
                trianglePoints[0].width = 1.0f;
                trianglePoints[0].y = 1.0f;
                trianglePoints[0].type = -1;

                trianglePoints[1].x = 0.1f;
                trianglePoints[1].width = 4.0f;
                trianglePoints[1].y = 4.0f;
                trianglePoints[1].type = -1;

                trianglePoints[2].x = 1.0f;
                trianglePoints[2].width = 4.0f;
                trianglePoints[2].y = 4.0f;
                trianglePoints[2].type = -1;

                float speed = TextHelper.scaleOffset(randomValue, 50.0f, 50.0f, 20.0f);

                // acceleration is set to a random x across the canvas width at 80% of its height.
                // position halves the horizontal component, and -abs forces the vertical component
                // to zero or below, whatever the swipe direction.
                state.acceleration = new Vector2(renderContext.canvasWidth * randomValue, renderContext.canvasHeight * 0.8f);
                state.position = new Vector2(normalizedX * speed * 0.5f, -Math.abs(normalizedY * speed));
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0;
                state.startX = 0;
                state.startY = 0;
                state.radius = 10f;
                state.active = false;
                state.locked = false;
                state.sprite = sprite;
                // The same random draw also sets alpha, in the range [0, π).
                state.alpha = randomValue * (float) Math.PI;
                state.particles = trianglePoints;
                state.paused = true;

                return true;
            }
        });


        // The result is tagged with the preset 26 type code and carries the analyzer built above.
        GroupLayer result = new GroupLayer(AveePreset.PresetType.AveePreset_26.code, base);
        result.payload = analyzer;

        return result;
    }

}
