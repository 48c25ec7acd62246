/*
 * Turns a PresetType into a scene of layers and keeps it with the canvas size and name. The
 * constructor first creates empty layer collections. It then picks one Effect subclass for the
 * type and points that effect back at this preset. Last, it stores the GroupLayer that
 * buildEffect() returns as root. The order matters because builders read this preset's name, width
 * and height during buildEffect() and may add entries to layers and layersByName. AveeRenderer
 * later reads root, width and height from the preset held by InternalDataProvider.
 */
package avee.player;

import app.render.effect.GroupLayer;
import app.effect.preset.Preset13Effect;
import app.effect.preset.Preset14Provider;
import app.effect.preset.RmsPreset;
import app.effect.preset.PhotoPreset;
import app.effect.preset.Preset05Factory;
import app.effect.preset.Preset06Factory;
import app.effect.preset.Preset19Factory;
import app.effect.preset.PresetPack;
import app.effect.preset.RibbonPreset;
import app.effect.preset.ColorBarPreset;
import app.effect.preset.ColorRingPreset;
import app.effect.preset.Preset12Effect;
import app.effect.preset.CenterPreset13;
import app.effect.preset.Preset14;
import app.effect.preset.Preset15Provider;
import app.effect.preset.ShapesPreset;
import app.effect.preset.Preset17Provider;
import app.effect.preset.BottomPreset18;
import app.effect.preset.Preset19Effect;
import app.effect.preset.Preset20Effect;
import app.effect.preset.Preset21Builder;
import app.effect.preset.Preset22Builder;
import app.effect.preset.TrumpetPreset;
import app.effect.preset.ParticlePreset;
import app.effect.preset.Preset25Factory;
import app.effect.preset.Preset26Factory;
import app.effect.preset.WindPreset;
import app.effect.preset.Preset28Provider;
import app.effect.preset.Preset29Provider;
import app.effect.preset.SparkPreset;
import app.effect.preset.Preset19Effect2;
import app.effect.preset.PicturePreset;
import app.effect.preset.PicturePresetShift;
import app.effect.preset.Preset35Effect;
import app.effect.preset.Preset36Effect;
import app.effect.preset.Preset37;
import app.effect.preset.Preset38Provider;
import app.effect.preset.Preset39Provider;
import app.effect.preset.Preset40Provider;
import app.effect.preset.Preset41;
import app.effect.preset.Preset42Effect;
import app.effect.preset.Preset43Effect;
import app.effect.preset.Preset44Effect;
import app.effect.preset.Preset45Builder;
import app.effect.preset.Preset46Builder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AveePreset
{
	/**
	 * Used by Effect.initMask to form the mask path, so it is the prefix of "mask.png".
	 */
	public String name;
	/**
	 * Width and height set the render target size in AveeRenderer.resize and the ratio in
	 * Effect.aspectCategory, so they must be set before buildEffect() runs.
	 */
	public int width;
	public int height;
	public GroupLayer root;
	/**
	 * Keyed by NamedPath.name, so a second entry with the same name replaces the first, while the
	 * list below keeps both.
	 */
	public Map<String, NamedPath> layersByName;
	public Map<String, NamedPath> layersById;
	/**
	 * Keeps entries in the order builders add them, with duplicates.
	 */
	public List<NamedPath> layers;

	
	public AveePreset(PresetType presetType, int width, int height, String name)
	{
		// These collections must exist before buildEffect() is called, because Effect.initMask
		// adds to layers and layersByName while the scene is built.
		this.layers = new ArrayList<NamedPath>();
		this.layersByName = new HashMap<String, NamedPath>();
		this.layersById = new HashMap<String, NamedPath>();
		this.name = name;
		this.width = width;
		this.height = height;
		// AveePreset_1, and any constant without its own case, falls to the default Preset13Effect,
		// which builds preset 1.
		// A null presetType throws NullPointerException at the switch.
		final Effect effectz;
		switch (presetType)
		{
			case AveePreset_2:
				effectz = new Preset14Provider();
				break;
			case AveePreset_3:
				effectz = new RmsPreset();
				break;
			case AveePreset_4:
				effectz = new PhotoPreset();
				break;
			case AveePreset_5:
				effectz = new Preset05Factory();
				break;
			case AveePreset_6:
				effectz = new Preset06Factory();
				break;
			case AveePreset_7:
				effectz = new Preset19Factory();
				break;
			case AveePreset_8:
				effectz = new PresetPack();
				break;
			case AveePreset_9:
				effectz = new RibbonPreset();
				break;
			case AveePreset_10:
				effectz = new ColorBarPreset();
				break;
			case AveePreset_11:
				effectz = new ColorRingPreset();
				break;
			case AveePreset_12:
				effectz = new Preset12Effect();
				break;
			case AveePreset_13:
				effectz = new CenterPreset13();
				break;
			case AveePreset_14:
				effectz = new Preset14();
				break;
			case AveePreset_15:
				effectz = new Preset15Provider();
				break;
			case AveePreset_16:
				effectz = new ShapesPreset();
				break;
			case AveePreset_17:
				effectz = new Preset17Provider();
				break;
			case AveePreset_18:
				effectz = new BottomPreset18();
				break;
			case AveePreset_19:
				effectz = new Preset19Effect();
				break;
			case AveePreset_20:
				effectz = new Preset20Effect();
				break;
			case AveePreset_21:
				effectz = new Preset21Builder();
				break;
			case AveePreset_22:
				effectz = new Preset22Builder();
				break;
			case AveePreset_23:
				effectz = new TrumpetPreset();
				break;
			case AveePreset_24:
				effectz = new ParticlePreset();
				break;
			case AveePreset_25:
				effectz = new Preset25Factory();
				break;
			case AveePreset_26:
				effectz = new Preset26Factory();
				break;
			case AveePreset_27:
				effectz = new WindPreset();
				break;
			case AveePreset_28:
				effectz = new Preset28Provider();
				break;
			case AveePreset_29:
				effectz = new Preset29Provider();
				break;
			case AveePreset_30:
				effectz = new SparkPreset();
				break;
			case AveePreset_31:
				effectz = new Preset19Effect2();
				break;
			case AveePreset_32:
				// No builder exists for 32, so it gets the default scene.
				effectz = new Preset13Effect();
				break;
			case AveePreset_33:
				effectz = new PicturePreset();
				break;
			case AveePreset_34:
				effectz = new PicturePresetShift();
				break;
			case AveePreset_35:
				effectz = new Preset35Effect();
				break;
			case AveePreset_36:
				effectz = new Preset36Effect();
				break;
			case AveePreset_37:
				effectz = new Preset37();
				break;
			case AveePreset_38:
				effectz = new Preset38Provider();
				break;
			case AveePreset_39:
				effectz = new Preset39Provider();
				break;
			case AveePreset_40:
				effectz = new Preset40Provider();
				break;
			case AveePreset_41:
				effectz = new Preset41();
				break;
			case AveePreset_42:
				effectz = new Preset42Effect();
				break;
			case AveePreset_43:
				effectz = new Preset43Effect();
				break;
			case AveePreset_44:
				effectz = new Preset44Effect();
				break;
			case AveePreset_45:
				effectz = new Preset45Builder();
				break;
			case AveePreset_46:
				effectz = new Preset46Builder();
				break;
			default:
				effectz = new Preset13Effect();
				break;
		}
		// The back-reference must be set before buildEffect(), because initMask and aspectCategory
		// read this preset through it.
		effectz.preset = this;
		if (effectz.preset == null)
		{
			throw new NullPointerException("Avee is null");
		}
		// Whatever the chosen builder returns becomes the scene that AveeRenderer draws.
		this.root = effectz.buildEffect();
	}
	
	/**
	 * Pairs a layer name with a file path, for example "preset_mask" with a path built from the
	 * preset name and "mask.png".
	 */
	public static class NamedPath
	{
		public String name;
		public String path;
		
		public NamedPath(String name, String path)
		{
			this.name = name;
			this.path = path;
		}
	}
	
	/**
	 * Each constant carries a code that is 287 plus its number, so AveePreset_1 has 288 and
	 * AveePreset_46 has 333. The switch in the constructor selects by constant, not by this code.
	 */
	public static enum PresetType
	{
		
		AveePreset_1(288),
		AveePreset_2(289),
		AveePreset_3(290),
		AveePreset_4(291),
		AveePreset_5(292),
		AveePreset_6(293),
		AveePreset_7(294),
		AveePreset_8(295),
		AveePreset_9(296),
		AveePreset_10(297),
		AveePreset_11(298),
		AveePreset_12(299),
		AveePreset_13(300),
		AveePreset_14(301),
		AveePreset_15(302),
		AveePreset_16(303),
		AveePreset_17(304),
		AveePreset_18(305),
		AveePreset_19(306),
		AveePreset_20(307),
		AveePreset_21(308),
		AveePreset_22(309),
		AveePreset_23(310),
		AveePreset_24(311),
		AveePreset_25(312),
		AveePreset_26(313),
		AveePreset_27(314),
		AveePreset_28(315),
		AveePreset_29(316),
		AveePreset_30(317),
		AveePreset_31(318),
		AveePreset_32(319),
		AveePreset_33(320),
		AveePreset_34(321),
		AveePreset_35(322),
		AveePreset_36(323),
		AveePreset_37(324),
		AveePreset_38(325),
		AveePreset_39(326),
		AveePreset_40(327),
		AveePreset_41(328),
		AveePreset_42(329),
		AveePreset_43(330),
		AveePreset_44(331),
		AveePreset_45(332),
		AveePreset_46(333);
		
		/**
		 * Set once per constant and read by nothing in this file.
		 */
		public final int code;
		
		private PresetType(final int code)
		{
			this.code = code;
		}
	}
}
