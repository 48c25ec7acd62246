/*
 * Builds a particle shower, a two-frame animated image and two stacked dashed waveforms whose 13
 * segments cycle through the three colours in colors. buildEffect adds the analyzer mask, the
 * emitter, the image, a DirectionalBlur that wraps the larger waveform, and the smaller waveform,
 * in that order, to one BlankTextureLayer. The emitter's ParticleInitializer sets up each new
 * particle's PointerState, with a random colour from the same colors array and a random size. The
 * group is returned with the 13-band analyzer as its payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.animation.LinearInterpolator;

import app.draw.position.KeyedDashStroke;
import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.geom.vector.Vector2;
import app.particle.gl.RenderContext;
import app.render.effect.AnimatedImageEffect;
import app.render.effect.BlankTextureLayer;
import app.render.effect.DirectionalBlur;
import app.render.effect.GroupLayer;
import app.render.effect.MaskLayer;
import app.render.effect.ParticleEmitter;
import app.render.effect.WaveformLayer;
import app.text2.TextHelper;
import app.visualizer.touch.PointerHandler;
import app.visualizer.touch.PointerState;
import app.visualizer.touch.Randomizer;
import app.visualizer.touch.TouchPoint;
import avee.player.AveePreset;
import avee.player.Effect;

import java.util.Locale;
import java.util.Random;

public class Preset43Effect extends Effect {
	/**
	 * The same three colours serve as the waveform keys and as the random particle colour.
	 */
	public static final int[] colors = new int[]{0xFFFF72DC, 0xFFFFF35C, 0xFF15DDFD};

	@Override
    public GroupLayer buildEffect()
    {
        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);
        
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer anal = new SpectrumAnalyzer();
        anal.mode = 2;
        // The 13 bands match the 13 colour keys added to each stroke below.
        anal.setBandCount(13);
        maskLayer.maskSource = anal;
        
        root.children.add(maskLayer);
        // 粒子发射器
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0f;
        emitter.anchorY = 0.5f;
        emitter.offsetSourceX = 1.0f;
        emitter.offsetSourceY = 1.0f;
        emitter.setParticleCount(3000);
        emitter.spawnInterval = 0.03f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        // The emitter calls this spawner's onTouch to fill in each particle's state.
        emitter.setSpawner(new ParticleInitializer());
        root.children.add(emitter);
        
        
        DirectionalBlur blurEffect = new DirectionalBlur();
        blurEffect.setSampleRadius(8);
        blurEffect.offsetSourceX = 1.0f;
        blurEffect.offsetSourceY = 1.0f;
        blurEffect.stepScale = 0.06f;
        
        WaveformLayer waveform = new WaveformLayer();
        WaveformLayer leftWave = new WaveformLayer();
        SpacedLinearPath layout = new SpacedLinearPath();
        layout.centered = true;
        leftWave.layout = layout;
        KeyedDashStroke stroke1 = new KeyedDashStroke(13);
        stroke1.interpolate = true;
        stroke1.setDashLength(5);
        stroke1.interpolator = new LinearInterpolator();
        stroke1.gapLength = 2f;
        stroke1.setInset(3);
        // With 13 stops, j runs 0,1,2,0,... so stops 0, 3, 6, 9 and 12 get colors[0], and the last
        // stop wraps back to the first colour.
        int stops = 13;
        int j = 0;
        // 依次循环使用三种颜色
        for (int i = 0; i < stops; i++) 
        {
            stroke1.addKey(new KeyedDashStroke.ColorStop(i, colors[j], colors[j], false));
            // Resetting after 2 keeps j a valid index into the three-entry colors array.
            if (++j > 2) {
                j = 0;
            }
        }
        leftWave.primaryRenderer = stroke1;
        
        leftWave.phase = 0.07f;
        leftWave.anchorX = 0.5f; // 中心X
        leftWave.anchorY = 1.0f; // 中心Y
        leftWave.offsetX = 0.5f;
        leftWave.offsetY = 0.5f;
        leftWave.scale = 0.5f;
        leftWave.offsetSourceX = 1.0f; // 宽度
        leftWave.offsetSourceY = 1.0f; // 高度
        SpacedLinearPath layout1 = new SpacedLinearPath();
        layout1.centered = true;
        waveform.layout = layout1;
        KeyedDashStroke stroke = new KeyedDashStroke(13);
        stroke.interpolate = true;
        stroke.setDashLength(5);
        stroke.interpolator = new LinearInterpolator();
        // The waveform inside the blur has no gap and no inset, while leftWave uses a gap of 2 and
        // an inset of 3. It is also drawn larger, at scale 0.8 against 0.5.
        stroke.gapLength = 0f;
        stroke.setInset(0f);
        int j1 = 0;
        for (int i = 0; i < stops; i++) 
        {
            stroke.addKey(new KeyedDashStroke.ColorStop(i, colors[j1], colors[j1], false));
            if (++j1 > 2) {
                j1 = 0;
            }
        }
        waveform.primaryRenderer = stroke;
        
        waveform.phase = 0.09f;
        waveform.anchorX = 0.5f; // 中心X
        waveform.anchorY = 1.0f; // 中心Y
        waveform.scale = 0.8f;
        waveform.offsetSourceX = 1.0f; // 宽度
        waveform.offsetSourceY = 1.0f; // 高度
        waveform.offsetX = 0.5f;
        waveform.offsetY = 0.5f;
        
        // Only this waveform is a child of the blur. leftWave is added to root directly, so it is
        // not blurred.
        blurEffect.children.add(waveform);

        AnimatedImageEffect animImage = new AnimatedImageEffect();
        for (int i = 0; i < 2; ++i) 
        {
            // Locale.CHINA only fixes how %d is formatted. The loop yields preset_43/pic0.png and
            // pic1.png under the preset's name.
            String number = String.format(Locale.CHINA, "preset_43/pic%d.png", i);
            
            String path = TextHelper.appendTwoStrings(new StringBuilder(), preset.name, number); 

            // Frames whose file is absent are skipped, so framePaths can end up with zero, one or
            // two entries.
            if (!TextUtils.isEmpty(path) && TextHelper.fileExists(path)) 
            {
            	animImage.framePaths.add(path);
            }
        }
        
        animImage.keepAspect = true;
        animImage.loop = true;
        animImage.frameDuration = 150;
        
        float margin = 45;
        // The 45-unit margin becomes a fraction of the canvas height, e.g. 45 / 1920 ≈ 0.023.
        float rectSizeY = margin / preset.height;
        animImage.anchorX = 0.5f;
        animImage.anchorY = rectSizeY;
        animImage.offsetX = 0.5f;
        animImage.offsetY = 0.5f;
        
        // The image, then the blurred waveform, then leftWave are appended after the mask and
        // emitter, in this order.
        root.children.add(animImage);
        
        
        root.children.add(blurEffect);
        root.children.add(leftWave);
        
        // 最终分组
        GroupLayer group = new GroupLayer(AveePreset.PresetType.AveePreset_43.code, root);
        group.payload = anal;
        return group;
    }
	
	/**
	 * Spawner shared by every emitted particle. Its single Random picks each particle's colour,
	 * size and alpha.
	 */
	public static class ParticleInitializer implements PointerHandler 
	{
        public Random random = new Random();
        
        @Override
        public PointerState getTouchState() 
        {
            return new PointerState();
        }

        @Override
        public boolean onTouch(RenderContext context, PointerState state, PointF touchPoint, PointF pressure) 
        {
        	// nextInt(colors.length) returns 0 to 2, so any entry of colors can be chosen.
        	final int selectedColor = colors[random.nextInt(colors.length)];
        	TouchPoint[] particle = new TouchPoint[] {new TouchPoint()};
            
        	particle[0].type = selectedColor;
        	// nextInt(3) + 1 gives a size of 1, 2 or 3, which is written to both width and y.
        	int rSize = random.nextInt(3) + 1;
            particle[0].width = rSize;
            particle[0].y = rSize;
        	
            // The horizontal acceleration term scales the canvas width by pressure.x, e.g. 1080 *
            // 0.5 = 540.
            float emitterWidth = context.canvasWidth * pressure.x;
            state.acceleration = new Vector2(emitterWidth, context.canvasHeight);
            // The start position lies above the canvas top by a tenth of its height, e.g. y = -192
            // for a 1920-high canvas.
            state.position = new Vector2(0, -context.canvasHeight * 0.1f);
            state.timestamp = SystemClock.uptimeMillis();
            state.locked = false;
            state.velocity = new Vector2(0, -300);
            state.active = false;
            state.speed = 0;
            state.startX = 0;
            state.startY = 0;
            state.radius = 2.3f;
            state.alpha = random.nextFloat();
            state.particles = particle;
            state.sprite = context.renderState.blurTextureBinding0;
            state.paused = true;
            // Returning true reports that the state was filled in.
            return true;
        }
    }
}
