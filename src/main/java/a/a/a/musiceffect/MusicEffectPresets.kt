/*
 * Lists the music effect presets offered for selection, and each entry pairs a drawable with an
 * AveePreset type. The first entry has a null type, and the rest follow a fixed order that is not
 * the numeric order of their names. A list position follows declaration order, so inserting or
 * moving an entry shifts the index of every later one. For example, AveePreset_28 is at index 1
 * and AveePreset_27 is at index 2.
 */
package a.a.a.musiceffect

import app.mv.model2.PresetItem
import avee.player.AveePreset

object MusicEffectPresets {

    /**
     * This is the only entry with a null preset type. parsePreset also returns null for a null or
     * unmatched name, so that result matches this entry's type.
     */
    val DEFAULT_PRESET = PresetItem(DrawableIds.ic_none_edit_normal, null)

    /**
     * The list holds 30 entries, and 29 of them carry a preset type. DEFAULT_PRESET is placed at
     * index 0 by reference, so an identity check against it finds that slot.
     */
    val PRESETS: List<PresetItem> = listOf(
        DEFAULT_PRESET,
        PresetItem(DrawableIds.ic_music_effect_28, AveePreset.PresetType.AveePreset_28),
        PresetItem(DrawableIds.ic_music_effect_27, AveePreset.PresetType.AveePreset_27),
        PresetItem(DrawableIds.ic_music_effect_35, AveePreset.PresetType.AveePreset_35),
        PresetItem(DrawableIds.ic_music_effect_36, AveePreset.PresetType.AveePreset_36),
        PresetItem(DrawableIds.ic_music_effect_38, AveePreset.PresetType.AveePreset_38),
        PresetItem(DrawableIds.ic_music_effect_43, AveePreset.PresetType.AveePreset_43),
        PresetItem(DrawableIds.ic_music_effect_25, AveePreset.PresetType.AveePreset_25),
        PresetItem(DrawableIds.ic_music_effect_30, AveePreset.PresetType.AveePreset_30),
        PresetItem(DrawableIds.ic_music_effect_26, AveePreset.PresetType.AveePreset_26),
        PresetItem(DrawableIds.ic_music_effect_34, AveePreset.PresetType.AveePreset_34),
        PresetItem(DrawableIds.ic_music_effect_18, AveePreset.PresetType.AveePreset_18),
        PresetItem(DrawableIds.ic_music_effect_32, AveePreset.PresetType.AveePreset_32),
        PresetItem(DrawableIds.ic_music_effect_6, AveePreset.PresetType.AveePreset_6),
        PresetItem(DrawableIds.ic_music_effect_45, AveePreset.PresetType.AveePreset_45),
        PresetItem(DrawableIds.ic_music_effect_4, AveePreset.PresetType.AveePreset_4),
        PresetItem(DrawableIds.ic_music_effect_42, AveePreset.PresetType.AveePreset_42),
        PresetItem(DrawableIds.ic_music_effect_41, AveePreset.PresetType.AveePreset_41),
        PresetItem(DrawableIds.ic_music_effect_11, AveePreset.PresetType.AveePreset_11),
        PresetItem(DrawableIds.ic_music_effect_8, AveePreset.PresetType.AveePreset_8),
        PresetItem(DrawableIds.ic_music_effect_44, AveePreset.PresetType.AveePreset_44),
        PresetItem(DrawableIds.ic_music_effect_15, AveePreset.PresetType.AveePreset_15),
        PresetItem(DrawableIds.ic_music_effect_16, AveePreset.PresetType.AveePreset_16),
        PresetItem(DrawableIds.ic_music_effect_2, AveePreset.PresetType.AveePreset_2),
        PresetItem(DrawableIds.ic_music_effect_5, AveePreset.PresetType.AveePreset_5),
        PresetItem(DrawableIds.ic_music_effect_7, AveePreset.PresetType.AveePreset_7),
        PresetItem(DrawableIds.ic_music_effect_12, AveePreset.PresetType.AveePreset_12),
        PresetItem(DrawableIds.ic_music_effect_33, AveePreset.PresetType.AveePreset_33),
        PresetItem(DrawableIds.ic_music_effect_39, AveePreset.PresetType.AveePreset_39),
        PresetItem(DrawableIds.ic_music_effect_31, AveePreset.PresetType.AveePreset_31)
    )
}
