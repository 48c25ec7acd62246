/*
 * Binds QuoteItem rows of a quote recorder. The text color follows state, a vertical progress bar
 * shows progress and blinks while the item is paused, and a Lottie icon plays while the item is
 * playing. Running blink animators are stored in view tags so that later binds and recycling can
 * end them, while playView and blinkAnimator keep the most recent ones for
 * onDetachedFromRecyclerView. Each item view is tagged with its QuoteItem so
 * onViewAttachedToWindow can restart the play icon. Clicks go through the listener cast to
 * ItemListenerImpl; they toggle playback on the outer view's MusicPlayer and clear playing on
 * every other item.
 */
package app.media.adapter;

import app.main.media.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIds;
import app.core.main.player.MusicPlayer;
import app.ui.list.BaseAdapter2;
import app.ui.list.ItemHolder;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.kwai.mv.view.QuoteRecorderShowView;
import com.braderia.gifshow.widget.VerticalProgressView;

public class QuoteRecorderAdapter extends BaseAdapter2<QuoteRecorderShowView.QuoteItem> {
    /**
     * When set, it must be an ItemListenerImpl, since the click handler casts it. While it is
     * null, clicks do nothing.
     */
    public QuoteRecorderShowView.ItemListener listener;
    public LottieAnimationView playView;
    public ObjectAnimator blinkAnimator;

    @Override
    public View createItemView(@NonNull ViewGroup viewGroup, int n) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.quote_recorder_item, viewGroup, false);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder viewHolder, int n) {
        int playVisibility;
        Context context = viewHolder.itemView.getContext();
        QuoteRecorderShowView.QuoteItem quoteItem = this.items.get(n);
        TextView textView = (TextView) viewHolder.getView(ViewIds.quote_text);
        textView.setText(quoteItem.text);
        int state = quoteItem.state;
        // Any state other than 0, 1 or 2 leaves whatever text color the reused view last had.
        if (state == 0) {
            textView.setTextColor(context.getResources().getColor(ColorIds.white_alpha40));
        } else if (state == 1) {
            textView.setTextColor(context.getResources().getColor(ColorIds.white));
        } else if (state == 2) {
            textView.setTextColor(context.getResources().getColor(ColorIds.quote_recorded));
        }
        VerticalProgressView verticalProgressView = (VerticalProgressView) viewHolder.getView(ViewIds.progress_view);
        verticalProgressView.setProgress(quoteItem.progress);
        // Alpha is reset first because a blink from an earlier bind of this view may have left it
        // lowered.
        verticalProgressView.setAlpha(1.0f);
        if (quoteItem.paused) {
            verticalProgressView.setProgressColor(Color.RED);
            // An animator already tagged on this view is ended before a new one is made, so blinks
            // from successive binds do not stack on one view.
            if (verticalProgressView.getTag() instanceof ObjectAnimator) {
                ObjectAnimator objectAnimator = (ObjectAnimator) verticalProgressView.getTag();
                if (objectAnimator.isRunning()) {
                    objectAnimator.end();
                }
            }
            // blink the progress bar while this item is active
            this.blinkAnimator = ObjectAnimator.ofFloat(verticalProgressView, "alpha", new float[]{1.0f, 0.2f});
            this.blinkAnimator.setDuration(500L);
            this.blinkAnimator.setInterpolator(new LinearInterpolator());
            // Repeats forever and reverses, so alpha fades from 1.0 to 0.2 in 500 ms and
            // back, a 1 s cycle.
            this.blinkAnimator.setRepeatCount(ValueAnimator.INFINITE);
            this.blinkAnimator.setRepeatMode(ValueAnimator.REVERSE);
            this.blinkAnimator.start();
            // The tag lets later binds and onViewRecycled end this animator. blinkAnimator tracks
            // only the most recent one, which onDetachedFromRecyclerView ends.
            verticalProgressView.setTag(this.blinkAnimator);
        } else {
            ObjectAnimator objectAnimator;
            // Only a running animator is ended and its alpha restored; a stopped one stays in the
            // tag.
            if (verticalProgressView.getTag() instanceof ObjectAnimator && (objectAnimator = (ObjectAnimator) verticalProgressView.getTag()).isRunning()) {
                objectAnimator.end();
                verticalProgressView.setAlpha(1.0f);
            }
            verticalProgressView.setProgressColor(context.getResources().getColor(ColorIds.quote_recorded));
        }
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewHolder.getView(ViewIds.lav_play);
        // playVisibility records the visibility just set, for the check below.
        if (quoteItem.playing) {
            playVisibility = View.VISIBLE;
            lottieAnimationView.setVisibility(View.VISIBLE);
        } else {
            playVisibility = View.GONE;
            lottieAnimationView.setVisibility(View.GONE);
        }
        // The animation starts only when it is not already running, so rebinding a playing row
        // does not restart its loop.
        if (!lottieAnimationView.isAnimating() && quoteItem.playing) {
            // playView keeps only the last view started here, and onDetachedFromRecyclerView stops
            // only that one.
            this.playView = lottieAnimationView;
            lottieAnimationView.setAnimation("anim/record_play/data.json");
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE);
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.playAnimation();
        } else {
            // A running animation on a view that is now hidden is paused rather than cancelled.
            if (lottieAnimationView.isAnimating() && playVisibility != View.VISIBLE) {
                lottieAnimationView.pauseAnimation();
            }
        }
        // onViewAttachedToWindow reads the item back from this tag.
        viewHolder.itemView.setTag(quoteItem);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, not at bind time.
                QuoteRecorderShowView.ItemListener itemListener = QuoteRecorderAdapter.this.listener;
                if (itemListener != null) {
                    QuoteRecorderShowView.ItemListenerImpl listenerImpl = (QuoteRecorderShowView.ItemListenerImpl) itemListener;
                    QuoteRecorderShowView showView = listenerImpl.outer;
                    if (showView.enablePlay) {
                        MusicPlayer musicPlayer = showView.musicPlayer;
                        // Player calls need a non-null player and state 1. playClip receives the
                        // bind-time position n.
                        if (musicPlayer != null && quoteItem.state == 1) {
                            if (quoteItem.playing) {
                                musicPlayer.stop();
                            } else {
                                musicPlayer.playClip(n);
                            }
                        }
                        if (quoteItem.state == 1) {
                            // Flipping playing and refreshing row n rebinds it, which starts or
                            // pauses its Lottie icon.
                            quoteItem.playing ^= true;
                            listenerImpl.outer.adapter.notifyItemRangeChanged(n, 1, null);
                            // only one item plays at a time
                            for (QuoteRecorderShowView.QuoteItem otherItem : listenerImpl.outer.adapter.items) {
                                // Because quoteItem.state is already 1 here, every other playing
                                // item is set to not playing and rebound, whatever its own state.
                                if (otherItem != quoteItem && quoteItem.state == 1 && otherItem.playing) {
                                    otherItem.playing = false;
                                    QuoteRecorderAdapter adapter = listenerImpl.outer.adapter;
                                    adapter.notifyItemChanged(adapter.items.indexOf(otherItem));
                                }
                            }
                        }
                        // Scrolls to the clicked row whenever play is enabled, even when the state
                        // is not 1.
                        listenerImpl.outer.smoothScrollTo(n);
                    }
                }
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull ItemHolder viewHolder) {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) viewHolder.getView(ViewIds.lav_play);
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.pauseAnimation();
        }
        VerticalProgressView progressView = (VerticalProgressView) viewHolder.getView(ViewIds.progress_view);
        if (progressView.getTag() instanceof ObjectAnimator) {
            ObjectAnimator objectAnimator = (ObjectAnimator) progressView.getTag();
            if (objectAnimator.isRunning()) {
                objectAnimator.end();
            }
        }
        super.onViewRecycled(viewHolder);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        LottieAnimationView lottieAnimationView = this.playView;
        if (lottieAnimationView != null && lottieAnimationView.isAnimating()) {
            this.playView.pauseAnimation();
        }
        if (this.blinkAnimator != null && this.blinkAnimator.isRunning()) {
            this.blinkAnimator.end();
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemHolder viewHolder) {
        Object tag = viewHolder.itemView.getTag();
        if (tag instanceof QuoteRecorderShowView.QuoteItem) {
            QuoteRecorderShowView.QuoteItem quoteItem = (QuoteRecorderShowView.QuoteItem) tag;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) viewHolder.getView(ViewIds.lav_play);
            if (!lottieAnimationView.isAnimating() && quoteItem.playing) {
                this.playView = lottieAnimationView;
                lottieAnimationView.setAnimation("anim/record_play/data.json");
                // Here the repeat count is Integer.MAX_VALUE, whereas onBindViewHolder uses INFINITE.
                lottieAnimationView.setRepeatCount(Integer.MAX_VALUE);
                lottieAnimationView.cancelAnimation();
                lottieAnimationView.playAnimation();
            }
        }
    }
}
