package com.kwai.mv.functionDialog;

import app.res.DrawableIds;
import app.res.LayoutIds;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import org.wysaid.nativePort.CGESubTitleEffect;

import app.log.EventTracker;

import androidx.annotation.NonNull;

/**
 * Picker of subtitle text effects. Each row is an icon with a marker that is visible only on the
 * row whose effect equals selectedEffect.
 */
public class TypefaceFunctionDialog extends RecyclerFunctionDialog {
    public ArrayList<View> itemViews = new ArrayList<>();
    public OnEffectSelectedListener listener;
    /**
     * Starts at NONE, so the "normal" row is marked until setSelectedEffect is called.
     */
    public CGESubTitleEffect.EffectType selectedEffect = CGESubTitleEffect.EffectType.NONE;


    public static class EffectItem {
        public int iconRes;
        public CGESubTitleEffect.EffectType effectType;
        public long id;

        public EffectItem(long id, int iconRes, CGESubTitleEffect.EffectType effectType) {
            this.id = id;
            this.iconRes = iconRes;
            this.effectType = effectType;
        }
    }

    public interface OnEffectSelectedListener {
        void onEffectSelected(EffectItem item);
    }

    public TypefaceFunctionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public ItemAdapter createAdapter() {
        // List order is display order and is independent of id. BUTTERFLY (16) and RANDOM (17)
        // appear second and third. The id is what gets reported on click, so each id must stay
        // unique (currently 0 to 17).
        ArrayList<EffectItem> itemList = new ArrayList<>();
        int normal = DrawableIds.text_effect_normal;
        itemList.add(new EffectItem(0, normal, CGESubTitleEffect.EffectType.NONE));
        int butterfly = DrawableIds.text_effect_butterfly;
        itemList.add(new EffectItem(16, butterfly, CGESubTitleEffect.EffectType.BUTTERFLY));
        int random = DrawableIds.text_effect_random;
        itemList.add(new EffectItem(17, random, CGESubTitleEffect.EffectType.RANDOM));
        int hypercolor = DrawableIds.text_effect_hyper_color;
        itemList.add(new EffectItem(1, hypercolor, CGESubTitleEffect.EffectType.HYPER_COLOR));

        int neon = DrawableIds.text_effect_neon_flash;
        itemList.add(new EffectItem(2, neon, CGESubTitleEffect.EffectType.NEON_FLASH));
        int filter = DrawableIds.text_effect_filter_pop;
        itemList.add(new EffectItem(3, filter, CGESubTitleEffect.EffectType.FILTER_POP));
        int flash = DrawableIds.text_effect_flash;
        itemList.add(new EffectItem(4, flash, CGESubTitleEffect.EffectType.FLASH));
        int shake = DrawableIds.text_effect_shake;
        itemList.add(new EffectItem(5, shake, CGESubTitleEffect.EffectType.SHAKE));

        int jump = DrawableIds.text_effect_jump;
        itemList.add(new EffectItem(6, jump, CGESubTitleEffect.EffectType.JUMP));
        int rolling = DrawableIds.text_effect_rolling;
        itemList.add(new EffectItem(7, rolling, CGESubTitleEffect.EffectType.ROLLING));
        int fall = DrawableIds.text_effect_fall;
        itemList.add(new EffectItem(8, fall, CGESubTitleEffect.EffectType.FALL));
        int shadow = DrawableIds.text_effect_shadow;
        itemList.add(new EffectItem(9, shadow, CGESubTitleEffect.EffectType.SHADOW));

        int glowing = DrawableIds.text_effect_glowing;
        itemList.add(new EffectItem(10, glowing, CGESubTitleEffect.EffectType.GLOWING));
        int heart = DrawableIds.text_effect_heart_rush;
        itemList.add(new EffectItem(11, heart, CGESubTitleEffect.EffectType.HEAET_RUSH));
        int border = DrawableIds.text_effect_border_chase;
        itemList.add(new EffectItem(12, border, CGESubTitleEffect.EffectType.BORDER_CHASE));
        int swing = DrawableIds.text_effect_swing;
        itemList.add(new EffectItem(13, swing, CGESubTitleEffect.EffectType.SWING));

        int wiggle = DrawableIds.text_effect_wiggle;
        itemList.add(new EffectItem(14, wiggle, CGESubTitleEffect.EffectType.WIGGLE));
        int boom = DrawableIds.text_effect_boom_with_color;
        itemList.add(new EffectItem(15, boom, CGESubTitleEffect.EffectType.BOOM_WITH_COLOR));

        int resId = LayoutIds.typeface_function_item;
        return new ItemAdapter(itemList, resId) {
            @Override
            public void bindItem(View convertView, ImageView imageView, TextView textView, View showView, Object data, int position) {
                EffectItem item = (EffectItem) data;
                imageView.setImageResource(item.iconRes);
                // Animated icons start playing as soon as the row is bound. Static drawables are
                // left as they are.
                if (imageView.getDrawable() != null && imageView.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) imageView.getDrawable()).start();
                }
                // The tag carries the effect type, and enum constants compare correctly with ==.
                showView.setTag(item.effectType);
                if (selectedEffect == showView.getTag())
                    showView.setVisibility(View.VISIBLE);
                else
                    showView.setVisibility(View.INVISIBLE);
                // A view is appended on every bind, so a recycled row that is bound again is added
                // again.
                itemViews.add(showView);
                // INVISIBLE rather than GONE keeps the label's space in the layout while only the
                // icon shows.
                textView.setVisibility(View.INVISIBLE);
                convertView.setOnClickListener(v -> {
                    // The click is reported and the listener is called before selectedEffect
                    // changes. The listener therefore still reads the previous selection from this
                    // dialog.
                    EventTracker.reportSwitchTextStyle(item.id);
                    if (listener != null)
                        listener.onEffectSelected(item);
                    selectedEffect = item.effectType;
                    // refresh all items so the selection marker follows the new effect
                    notifyDataSetChanged();
                });
            }
        };
    }

    public void setListener(OnEffectSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Only updates the field. Rows already bound keep their marker until they are bound again.
     */
    public void setSelectedEffect(CGESubTitleEffect.EffectType effectType) {
        selectedEffect = effectType;
    }


}
