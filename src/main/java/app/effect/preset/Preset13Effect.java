/*
 * Builds a circular, loudness-driven waveform visualizer surrounded by four decorative images and
 * two centred circle images, laid out in three aspect-ratio bands. buildEffect first registers
 * four image paths under the keys preset13_0 to preset13_3, then creates a spectrum-analyzer mask
 * and a zigzag waveform on a circle path. Next it creates the circle and shape layers that use
 * those keys, moves some of them for wide or near-square canvases, and adds them all to one
 * BlankTextureLayer. That layer is wrapped in a GroupLayer whose payload is the same analyzer that
 * feeds the mask.
 */
package app.effect.preset;

import app.draw.position.CirclePath;
import app.draw.position.ColorGradient;
import app.draw.position.SpectrumAnalyzer;
import app.draw.position.ZigzagStroke;
import app.render.effect.BlankTextureLayer;
import app.render.effect.GroupLayer;
import app.render.effect.LayoutNode;
import app.render.effect.MaskLayer;
import app.render.effect.WaveformLayer;
import app.text2.TextHelper;
import avee.player.AveePreset;
import avee.player.Effect;

public class Preset13Effect extends Effect {
	
    @Override
    public GroupLayer buildEffect()
    {
        // 注册资源预设图层
        AveePreset.NamedPath path0 = new AveePreset.NamedPath("preset13_0",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_01/preset_01.png"));
        // Each path is stored both in the ordered preset.layers list and in layersByName under its
        // key, and the layers created below are given these same key strings, so a key changed
        // here must also be changed where the layer is created.
        preset.layers.add(path0);
        preset.layersByName.put(path0.name, path0);
        AveePreset.NamedPath path1 = new AveePreset.NamedPath("preset13_1",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_01/preset_02.png"));
        preset.layers.add(path1);
        preset.layersByName.put(path1.name, path1);
        AveePreset.NamedPath path2 = new AveePreset.NamedPath("preset13_2",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_01/preset_03.png"));
        preset.layers.add(path2);
        preset.layersByName.put(path2.name, path2);
        AveePreset.NamedPath path3 = new AveePreset.NamedPath("preset13_3",
                TextHelper.appendTwoStrings(new StringBuilder(), preset.name, "preset_01/preset_04.png"));
        preset.layers.add(path3);
        preset.layersByName.put(path3.name, path3);
        
        // 计算宽高比（用于自适应布局）
        float aspectRatio = preset.width / (preset.height * 1.0f);

        // 创建主变换组
        BlankTextureLayer mainTransform = new BlankTextureLayer();
        // initMask runs on the new group before any child is added to it.
        initMask(mainTransform);
        
        MaskLayer maskLayer = new MaskLayer();
        SpectrumAnalyzer anal = new SpectrumAnalyzer();
        // The analyzer is set to mode 2 with 64 bands and is kept in the root's payload as well as
        // being the mask source.
        anal.mode = 2;
        anal.setBandCount(64);
        maskLayer.maskSource = anal;
        
        // These three vertical anchors come from the aspect-ratio band, e.g. 1920x1080 gives 1.78
        // > 1.7 so 0.72/0.68/0.62, 1080x1080 gives 1.0 so 0.78/0.73/0.68, and 1080x1920 gives
        // 0.5625 so 0.85/0.80/0.75.
        float x1 = 0;
        float centerY = 0;
        float x2 = 0;
        // Ratios between 1.25 and 1.7, as well as those below 0.8, both fall through to the last
        // branch.
        if (aspectRatio > 1.7) 
        {
            x1 = 0.72f;
            centerY = 0.68f;
            x2 = 0.62f;
        } 
    	else if (aspectRatio <= 1.25 && aspectRatio >= 0.8) 
        {
            x1 = 0.78f;
            centerY = 0.73f;
            x2 = 0.68f;
        } 
        else 
        {
            x1 =0.85f;
            centerY = 0.80f;
            x2 = 0.75f;
        }
        
        //音乐波形
        WaveformLayer musicLayer = new WaveformLayer();
        //设置布局方式
        musicLayer.layout = new CirclePath();
        
	    	// 锯齿样式
	    	ZigzagStroke zigzag = new ZigzagStroke();
	    	zigzag.scale = 0.75f;
	    	musicLayer.primaryRenderer = zigzag;
	    	
        musicLayer.anchorX = 0.5f;
        // The waveform shares centerY with the preset13_0 circle layer and the same 0.5 horizontal
        // anchor, so the two are centred on the same point.
        musicLayer.anchorY = centerY;
        
        musicLayer.offsetSourceX = 0.33f;//大小
        musicLayer.offsetSourceY = 0.33f;
        
        musicLayer.phase = 0.03f;
        
        musicLayer.sizeSource = "$rms";//响度
        musicLayer.sizeSourceScale = 0.0004f; // 音频敏感度
        musicLayer.scale = 1f;
        
        //变色
        ColorGradient mapper = TextHelper.buildPairList(0xFFFFDA57, 0.0f, 0xFFFF6B00, 0.5f);
        // This adds a third colour stop at 1.0 after the two stops at 0.0 and 0.5 built by
        // buildPairList.
        mapper.addStop(0xFFFFEF55, 1.0f); 
        musicLayer.mapper = mapper;
        musicLayer.mapped = true; 
        
        // ==================== 主圆形图层 ====================
        // 名为preset13_0的圆形图层
        LayoutNode artLayer = createCircleLayer(
            "preset13_0", 
            0.5f, 
            centerY,
            0.33f, 
            0.33f, 
            0.0003f
        );
        
        // 名为preset13_1的圆形图层
        LayoutNode spaceLayer = createCircleLayer(
        		"preset13_1", 
            0.5f,
            centerY + preset.width * 0.15f / preset.height,
            0.26f, 
            0.26f, 
            0f
        );
        
        // ==================== 左侧装饰图形 ====================
        LayoutNode layer2 = createShapeLayer(
            "preset13_2", 
            0.18f, //水平位置
            x1, //垂直位置
            0.425f,  
            0.425f, 
            -0.0024f, 
            1.0f,
            3,
            5
        );
        
        // ==================== 左侧装饰图形 ====================
        LayoutNode layer3 = createShapeLayer(
        		"preset13_3", 
            0.15f, //水平位置
            centerY,
            0.425f, 
            0.425f, 
            -0.0024f, 
            1.0f,
            3,
            5
        );
        
     // ==================== 右侧装饰图形 ====================
        LayoutNode layer7 = createShapeLayer(
            "preset13_2", 
            0.85f, //水平位置
            centerY,
            0.425f,  
            0.425f, 
            -0.0024f, 
            1.0f,
            3,
            5
        );
        
        // ==================== 右侧装饰图形 ====================
        LayoutNode layer6 = createShapeLayer(
        		"preset13_3", 
            0.82f, //水平位置
            x2,
            0.425f, 
            0.425f, 
            -0.0024f, 
            1.0f,
            3,
            5
        );
        
        // 按宽高比调整位置
        if (aspectRatio > 1.7) 
        {  // 宽屏比例
            // In this band the width-based anchorY from creation (0.68 + 0.15 * 1.78 ≈ 0.95 at
            // 1920x1080) is replaced by a fixed 0.83.
            spaceLayer.anchorX = 0.5f; // 水平居中
            spaceLayer.anchorY = 0.83f;   // 垂直位置83%
            
            // Only the X anchors change for wide canvases: 0.18, 0.15, 0.85 and 0.82 move inward
            // to 0.22, 0.32, 0.68 and 0.78. The Y values are set again to the same values they had
            // at creation.
            layer2.anchorX = 0.22f;
            layer2.anchorY = x1;
            
            layer3.anchorX = 0.32f;
            layer3.anchorY = centerY;
            
            layer7.anchorX = 0.68f;
            layer7.anchorY = centerY;
            
            layer6.anchorX = 0.78f;
            layer6.anchorY = x2;
        }
        else if (aspectRatio <= 1.25 && aspectRatio >= 0.8)
        {
        	//接近正方形
            layer3.anchorX = 0.15f;
            // On near-square canvases only preset13_3 on the left and its right-hand copy get
            // anchorY reduced by 0.05. For 1080x1080 that gives 0.68 and 0.63. Canvases in the
            // last band keep their creation positions.
            layer3.anchorY = centerY - 0.05f;
            
            layer6.anchorX = 0.82f;
            layer6.anchorY = x2 - 0.05f;
        }
        
        
        // ==================== 构建图层树 ====================
        // 主变换组
        mainTransform.children.add(maskLayer);
        mainTransform.children.add(musicLayer);
        // 所有图层添加到主组
        mainTransform.children.add(artLayer);
        // Each node's renderer is pointed back at mainTransform right after it joins
        // mainTransform's children.
        artLayer.renderer = mainTransform;
        mainTransform.children.add(spaceLayer);
        spaceLayer.renderer = mainTransform;
        mainTransform.children.add(layer2);
        layer2.renderer = mainTransform;
        mainTransform.children.add(layer3);
        layer3.renderer = mainTransform;
        mainTransform.children.add(layer7);
        layer7.renderer = mainTransform;
        mainTransform.children.add(layer6);
        layer6.renderer = mainTransform;

        // 最终分组
        GroupLayer root = new GroupLayer(AveePreset.PresetType.AveePreset_1.code, mainTransform);
        // The root carries the same SpectrumAnalyzer that drives the mask.
        root.payload = anal;
        
        return root;
    }
}
