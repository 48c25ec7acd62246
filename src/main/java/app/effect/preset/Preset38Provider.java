/*
 * Builds preset 38 from three parts: a 30-band spectrum feeding a mask layer, a particle emitter
 * driven by the nested spawner, and six image boxes that move vertically with the "$rms" source.
 * Each onTouch call fills the given PointerState with ten fresh points, a random start across the
 * canvas width and one of three sprites. Six image names are registered on the preset before the
 * boxes are built, and box i uses paths[i] as its songId. The box layout switches on
 * aspectCategory(): at 1 or below it uses the yy positions and the larger scale.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurredArtLayer;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

public class Preset38Provider extends Effect
{
    public static class ParticleSpawner implements PointerHandler
    {
        /**
         * Lives in the instance and is reused by every onTouch call, so each spawn draws new
         * values.
         */
        public Random random = new Random();

        @Override
        public PointerState getTouchState()
        {
            return new PointerState();
        }

        @Override
        public boolean onTouch(RenderContext ctx, PointerState state, PointF offset, PointF velocity)
        {
            TouchPoint points[] = new TouchPoint[10];
            // nextInt(3) yields 0, 1 or 2, and 0 falls to the default, so sprites 15, 16 and 17
            // are each picked about a third of the time; the sprite array needs at least 18
            // entries.
            int n = random.nextInt(3);
            ParticleSprite s = null;
            switch( n )
            {
                case 1:
                    s = ctx.renderState.particleTextureBindings[16];
                    break;

                case 2:
                    s = ctx.renderState.particleTextureBindings[17];
                    break;

                default:
                    s = ctx.renderState.particleTextureBindings[15];
            }
            ParticleSprite sprite = s;
            // Ten points are created with x running 0 to 9 and height advancing by π/2 per point
            // (0, 1.57, 3.14, ...). y and width share one draw, either 5 or 6.
            for( int i = 0 ; i < 10 ; i++ )
            {
                points[i] = new TouchPoint();
                points[i].type = -1;
                points[i].x = 1.0f * i;
                points[i].height = (float)(i * Math.PI/2);
                points[i].width = points[i].y = random.nextInt(2) + 5;
            }
            state.setBounds(14,1,0,0);

            float w = (float)ctx.canvasWidth * 1;
            float x = random.nextFloat()*w;

            // The horizontal value is a uniform draw over the canvas width. The vertical one is
            // the negated width of the first point, so it is -5 or -6.
            float accelerationX = x;
            float accelerationY = points[0].width;
            state.acceleration = new Vector2(accelerationX, -accelerationY);

            // d lies in [0.3, 0.8), so posY falls between 6% and 16% of the canvas height; for a
            // 1080-high canvas that is 64.8 to 172.8.
            float d = random.nextFloat()*0.5f + 0.3f;
            float posY = d * ctx.canvasHeight * 0.2f;
            state.position = new Vector2(0, posY);

            state.timestamp = SystemClock.uptimeMillis();
            state.active = false;
            state.speed = 0;
            state.startX = 0;
            state.startY = 0;
            state.radius = 10;

            // A random angle in [0, 2π).
            state.alpha = random.nextFloat() * (float) (2*Math.PI);
            state.sprite = sprite;
            state.particles = points;
            state.locked = false;
            state.paused = true;

            return true;
        }
    }

    @Override
    public GroupLayer buildEffect()
    {
        BlankTextureLayer out = new BlankTextureLayer();

        initMask(out);

        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer spectrum = new SpectrumAnalyzer();
        spectrum.mode = 2;
        spectrum.setBandCount(30);
        maskLayer.maskSource = spectrum;

        out.children.add(maskLayer);

        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0.0f;
        emitter.anchorY = 0.5f;
        emitter.sizeScale = 3;
        emitter.setParticleCount(200);
        emitter.spawnInterval = 0.8f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        emitter.setSpawner(new ParticleSpawner());

        out.children.add(emitter);

        // Both loops share i. The first fills slots 0 to 2 with pic0 to pic2, and the second fills
        // 3 to 5 with the same three names via i - 3. As a result, box i and box i + 3 show the
        // same image, and each name is added to layers twice and put into layersByName twice under
        // the same key.
        String paths[] = new String[6];
        int i = 0;
        for( ; i < 3 ; i++ )
        {
            paths[i] = String.format(Locale.CHINA,"pic%d.png",i);
            AveePreset.NamedPath namedPath = new AveePreset.NamedPath(
                    paths[i], preset.name + "preset_38/" + paths[i]
            );
            preset.layers.add(namedPath);
            preset.layersByName.put(namedPath.name, namedPath);
        }
        for( ; i < paths.length ; i++ )
        {
            paths[i] = String.format(Locale.CHINA,"pic%d.png", i - 3);
            AveePreset.NamedPath namedPath = new AveePreset.NamedPath(
                    paths[i], preset.name + "preset_38/" + paths[i]
            );
            preset.layers.add(namedPath);
            preset.layersByName.put(namedPath.name, namedPath);
        }
        // Horizontal centres in a 720-wide frame, divided by 720 below. Box 0 sits at 117.5/720 ≈
        // 0.163 of the width in the xx layout and at 90.5/720 ≈ 0.126 in the yy layout.
        float xx[] = new float[]{
                117.5f, 216.5f, 314.5f, 413.5f, 512.5f, 611.5f
        };
        float yy[] = new float[]{
                90.5f, 200.5f, 309.5f, 418.5f, 529.5f, 639
        };
        // maxScal only feeds Db and Dt. When the category is above 1, Db ≈ 0.2995 and Dt ≈ 0.0866.
        // Otherwise maxScal becomes 0.4722 and Dt uses the halved factor, giving Db ≈ 0.3361 and
        // Dt ≈ 0.0486.
        float maxScal = 0.4207921f;
        float maxBottom = 0.4722222f;
        if( aspectCategory() <= 1 )
        {
            maxScal = maxBottom;
        }
        float Db = maxScal * 0.7117647f;
        float Dt = maxScal * (aspectCategory() > 1 ? 0.20588236f : 0.10294118f);
        BlurredArtLayer[] boxes = new BlurredArtLayer[paths.length];
        for( i = 0 ; i < boxes.length ; i++ )
        {
            float scale = 0.4207921f;
            if( aspectCategory() <= 1 )
            {
                scale = 0.4722222f;
            }
            float x = xx[i];
            if( aspectCategory() <= 1 )
            {
                x = yy[i];
            }
            boxes[i] = new BlurredArtLayer();
            boxes[i].setBlurArt(false);
            boxes[i].offsetXByShortSide = false;
            boxes[i].offsetYByShortSide = false;
            boxes[i].widthByShortSide = true;
            boxes[i].heightByShortSide = true;
            boxes[i].songId = paths[i];
            boxes[i].offsetFlags = 4;
            boxes[i].offsetX = 0.5f;
            boxes[i].offsetY = 0.5f;
            boxes[i].anchorX = x / 720.0f;
            boxes[i].anchorY = -Dt;
            boxes[i].offsetSourceX = scale;
            boxes[i].offsetSourceY = scale;
            // Only the vertical axis follows "$rms", because the X scale is 0 and the Y scale is
            // 0.8.
            boxes[i].positionSource = "$rms";
            boxes[i].positionSourceScaleX = 0;
            boxes[i].positionSourceScaleY = 0.8f;
            // The third argument grows with the index, giving 2, 4, ... 12 for boxes 0 to 5. It is
            // the only argument that differs between boxes.
            boxes[i].setOffsetSource(0.0008f, Db, (i + 1) * 2, 20);

            out.addChild(boxes[i]);
        }

        GroupLayer grp = new GroupLayer(AveePreset.PresetType.AveePreset_38.code, out);
        grp.payload = spectrum;
        return grp;
    }
}
