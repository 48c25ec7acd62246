/*
 * Builds a blurred spiral waveform flanked by two loudness-scaled images, plus a shower of
 * particles that use five other images as sprites. buildEffect first registers seven image paths
 * under the keys preset_440 to preset_446. Keys 0 and 1 feed the two visible side images. Keys 2
 * to 6 feed five hidden circle layers, whose artDrawable the anonymous spawner reads on each spawn
 * to pick a sprite. The emitter is inserted at index 0, ahead of the mask, and the group is
 * returned with the 48-band analyzer as its payload.
 */
package app.effect.preset;

import android.graphics.PointF;
import android.os.SystemClock;

import app.draw.position.SpacedLinearPath;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.SpiralStroke;
import app.geom.vector.Vector2;
import app.particle.gl.ParticleSprite;
import app.particle.gl.RenderContext;
import app.render.effect.BlankTextureLayer;
import app.render.effect.BlurEffect;
import app.render.effect.BlurredArtLayer;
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

public class Preset44Effect extends Effect {
    
	@Override
    public GroupLayer buildEffect()
    {
        // 注册资源预设图层
		String key[] = new String[7];  // 主图层键名
		
    	for(int i = 0; i < 7; i++)
    	{
	    	// 主图层键名
	        key[i] = String.format(Locale.CHINA, "preset_44%d", i);
	    	// For i = 3 the key is "preset_443" and the path is "preset_44/pic_3.png", joined to
	    	// the preset's name.
	    	String number = String.format(Locale.CHINA, "preset_44/pic_%d.png", i);
	    	AveePreset.NamedPath pPath = new AveePreset.NamedPath(key[i], TextHelper.appendTwoStrings(new StringBuilder(), preset.name, number));
	        // 添加到层列表
	        preset.layers.add(pPath);
	        // 添加到层映射表（方便根据名称索引）
	        preset.layersByName.put(pPath.name, pPath);
    	}
        
        
        BlankTextureLayer root = new BlankTextureLayer();
        initMask(root);
        
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer anal = new SpectrumAnalyzer();
        anal.mode = 2;
        anal.setBandCount(48);
        maskLayer.maskSource = anal;
        
        root.children.add(maskLayer);

    	BlurEffect effect = new BlurEffect();
    	effect.composite = true;
    	effect.setOffset(0, 1.0f, 1.0f);
    	effect.tintColor = 0xFF0BFFFF;
    	
    	effect.radius = 0.8f;
    	
    	effect.offsetFlags = 4;
    	
    	float radius = 0;
    	float anchorY = 0;
    	// When aspectCategory() is above 1, the spiral and side images sit higher (0.80) with a
    	// larger radius (0.5). Otherwise they use 0.88 and 0.4.
    	if(aspectCategory() > 1) 
    	{
    		radius = 0.5f;
    		anchorY = 0.80f;  // 中心高度
    	} 
    	else 
    	{
    		radius = 0.4f;
    		anchorY = 0.88f;  // 中心高度
    	}
    	
    	WaveformLayer wave = new WaveformLayer();
    	wave.offsetXByShortSide = false;
    	wave.offsetYByShortSide = false;
    	wave.offsetX = 0.5f;
    	wave.offsetY = 0.5f;
    	wave.layout = new SpacedLinearPath();
    	SpiralStroke spiral = new SpiralStroke();
    	spiral.scale = 0.3f;
    	spiral.firstOnly = true;
    	wave.primaryRenderer = spiral;
    	
    	float x = 0.5f;
    	float h = anchorY;
    	
    	wave.anchorX = x;
    	wave.anchorY = h;
    	
    	wave.offsetSourceX = radius;
    	wave.offsetSourceY = radius;
    	wave.phase = 0.004f;
    	wave.scale = 1.6f;
    	// selectIndex is called with -1.
    	wave.selectIndex(-1);
    	// 添加到效果
    	effect.children.add(wave);
    	
        // 动画图片1
    	BlurredArtLayer leftAnim = new BlurredArtLayer();
        leftAnim.setBlurArt(false);
        leftAnim.offsetX = 0.5f;
        leftAnim.offsetY = 0.5f;
        leftAnim.sizeSource = "$rms";
        leftAnim.sizeSourceScale = -0.001f;
        // The two side images differ only in the third argument here (0 versus 2), in anchorX and
        // in their key.
        leftAnim.setSizeSource(0.0068f, 1f, 0, 3);
        leftAnim.anchorX = 0.85f;  // X坐标85%
        // Both side images share the waveform's anchorY, so they stay level with it in either
        // aspect branch.
        leftAnim.anchorY = anchorY;
        leftAnim.offsetSourceX = 0.1f;
        leftAnim.offsetSourceY = 0.1f;
        leftAnim.offsetXByShortSide = false;
        leftAnim.offsetYByShortSide = false;
        leftAnim.widthByShortSide = false;
        leftAnim.heightByShortSide = false;
        leftAnim.songId = key[0];
        leftAnim.offsetFlags = 4;
        root.children.add(leftAnim);
        
        // 动画图片2
        BlurredArtLayer rightAnim = new BlurredArtLayer();
        rightAnim.setBlurArt(false);
        rightAnim.offsetX = 0.5f;
        rightAnim.offsetY = 0.5f;
        rightAnim.sizeSource = "$rms";
        rightAnim.sizeSourceScale = -0.001f;
        rightAnim.setSizeSource(0.0068f, 1f, 2, 3);
        rightAnim.anchorX = 0.15f;  // X坐标15%
        rightAnim.anchorY = anchorY;
        rightAnim.offsetSourceX = 0.1f;
        rightAnim.offsetSourceY = 0.1f;
        rightAnim.offsetXByShortSide = false;
        rightAnim.offsetYByShortSide = false;
        rightAnim.widthByShortSide = false;
        rightAnim.heightByShortSide = false;
        rightAnim.songId = key[1];
        rightAnim.offsetFlags = 4;
        root.children.add(rightAnim);
        
        root.children.add(effect);
        
        
        // 粒子贴图来源图层（不可见）
        BlurredArtLayer[] artLayers = new BlurredArtLayer[5];
        
        for(int i = 2; i < 7; i++)
        {
        	// These five layers are hidden and exist only so that their artDrawable can serve as a
        	// particle sprite. artLayers[i-2] maps keys 2 to 6 to slots 0 to 4.
        	BlurredArtLayer tAnim = createCircleLayer(key[i], 0.5f, 0.5f, 0.1f, 0.1f, 0.0f);
        	tAnim.visible = false;
        	root.children.add(tAnim);
        	tAnim.renderer = root;
            artLayers[i-2] = tAnim;
        }
        
        
        // This single Random is captured by the spawner below and drives all of that spawner's
        // random choices.
        final Random random = new Random();
        
        ParticleEmitter emitter = new ParticleEmitter();
        emitter.anchorX = 0f;
        emitter.anchorY = 0.5f;
        emitter.sizeScale = 3f;
        emitter.setParticleCount(100);
        emitter.spawnInterval = 0.5f;
        emitter.randomSource = new Randomizer();
        emitter.offsetFlags = 4;
        // 背景之前
        root.children.add(0, emitter);
        
        emitter.setSpawner(new PointerHandler() {
            @Override
            public PointerState getTouchState() {
                return new PointerState();
            }

            @Override
            public boolean onTouch(RenderContext context, PointerState state, PointF touchPoint, PointF pressure) 
            {
            	final float velocityY = 0.2f;
            	// 0.2 / sqrt(1 + 0.04 + 0.04) = 0.2 / 1.0392 ≈ 0.1925.
            	float velocityFactor = velocityY / (float)Math.sqrt(1*1 + (velocityY*velocityY + velocityY*velocityY));
            	

            	final float value = random.nextFloat(); // 0~1的随机值，用于各种随机化
            	
            	
            	// 从5个贴图图层中随机选取1个
                final int animCount = 1000;
                // value in [0,1) gives animIndex 0 to 999, e.g. value 0.4567 gives 456.
                int animIndex = (int)(animCount * value);

                // animIndex % 5 selects one of the five hidden layers, e.g. 456 % 5 = 1 gives
                // artLayers[1]. The drawable is read at spawn time, so it reflects that layer's
                // current artDrawable.
                final ParticleSprite drawable = artLayers[animIndex % 5].artDrawable;
                
                // 4个关键帧
                TouchPoint[] bottomSpikes = new TouchPoint[4];
                TouchPoint center = new TouchPoint();
                bottomSpikes[0] = center;
                
                // The four keyframes run at x = 0, 0.1, 0.9 and 1, with width and y of 1 at both
                // ends. The two middle frames use 8 - 3 * value, a value in (5, 8], e.g. 6.63 for
                // value 0.4567.
                bottomSpikes[0].x = 0;
                bottomSpikes[0].width = 1;
                bottomSpikes[0].y = 1;
                bottomSpikes[0].type = -1;
                bottomSpikes[0].height = 0f;
                
                bottomSpikes[1] = new TouchPoint();
                bottomSpikes[1].x = 0.1f;
                bottomSpikes[1].width = 8f - 3f*value;
                bottomSpikes[1].y = 8f - 3f*value;
                bottomSpikes[1].type = -1;
                bottomSpikes[1].height = -0.62831855f;
                
                bottomSpikes[2] = new TouchPoint();
                bottomSpikes[2].x = 0.9f;
                bottomSpikes[2].width = 8f - 3f*value;
                bottomSpikes[2].y = 8f - 3f*value;
                bottomSpikes[2].type = -1 ;
                bottomSpikes[2].height = 5.6548667f;
                
                bottomSpikes[3] = new TouchPoint();
                bottomSpikes[3].x = 1;
                bottomSpikes[3].width = 1;
                bottomSpikes[3].y = 1;
                bottomSpikes[3].type = -1;
                bottomSpikes[3].height = 6.2831855f;
                
                float offset = TextHelper.scaleOffset(value, 20f, 20f, 20f);
                float heightRatio = 0.80f; // 纵向比例
                
                // The aspect check runs on every spawn, so heightRatio follows aspectCategory() at
                // that moment.
                if (aspectCategory() > 1)
                {   
                    heightRatio = 0.72f;
                }
                
                // Even and odd animIndex differ only in the second argument to scaleOffset (0.7
                // versus 0.1). For example, 456 takes the 0.7 branch.
                if(animIndex % 2 == 0)
                {
                	state.acceleration = new Vector2(
    					TextHelper.scaleOffset(value, 0.15f, 0.7f, context.canvasWidth), 
    					context.canvasHeight * heightRatio
					);
                    // The start Y is the negative magnitude of velocityFactor times offset, so it
                    // is never above zero.
                    state.position = new Vector2(
                    		0, 
                    		-Math.abs(velocityFactor * offset)
                    		);
                }
                else
                {
                	state.acceleration = new Vector2(
    					TextHelper.scaleOffset(value, 0.15f, 0.1f, context.canvasWidth), 
    					context.canvasHeight * heightRatio
					);
                    
                    state.position = new Vector2(
                    		0, 
                    		-Math.abs(velocityFactor * offset)
                    		);
                }
                
                state.timestamp = SystemClock.uptimeMillis();
                state.speed = 0;
                state.startX = 0;
                state.startY = 0;
                state.radius = 12;
                state.locked = false;
                state.active = false;
                
                state.sprite = drawable;
                // Alpha is the same random value scaled by 6.2831855, giving a value in [0,
                // 6.2831855).
                state.alpha = value * 6.2831855f;
                
                state.particles = bottomSpikes;
                state.paused = true;
                return true;
            }
        });
        
    	// 最终分组
    	GroupLayer root1 = new GroupLayer(AveePreset.PresetType.AveePreset_44.code, root);
        // The analyzer behind the mask is also the returned group's payload.
        root1.payload = anal;
        return root1;
    }
}
