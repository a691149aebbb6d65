// Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, JitPack only): only the members the app calls.
package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.glide.slider.library.animations.BaseAnimationInterface;
import com.glide.slider.library.indicators.PagerIndicator;
import com.glide.slider.library.slidertypes.BaseSliderView;
import com.glide.slider.library.tricks.ViewPagerEx;

import java.util.ArrayList;
import java.util.List;

/** A slider of images: it holds its slides' views and shows the current one (no auto cycling or transitions). */
public class SliderLayout extends FrameLayout {
    public enum Transformer { Default, Accordion }

    private final List<BaseSliderView> slides = new ArrayList<>();
    private final List<ViewPagerEx.OnPageChangeListener> pageListeners = new ArrayList<>();

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public <T extends BaseSliderView> void addSlider(T slider) {
        View view = slider.getView();
        view.setVisibility(slides.isEmpty() ? VISIBLE : GONE);
        slides.add(slider);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (slides.size() == 1) {
            for (ViewPagerEx.OnPageChangeListener listener : pageListeners) listener.onPageSelected(0);
        }
    }

    public void removeAllSliders() {
        slides.clear();
        removeAllViews();
    }

    public int getSliderCount() {
        return slides.size();
    }

    public void addOnPageChangeListener(ViewPagerEx.OnPageChangeListener listener) {
        pageListeners.add(listener);
    }

    /**
     * Ignored here; GlideSlider applies the chosen page transformation when it changes slides.
     */
    public void setPresetTransformer(Transformer transformer) {
    }

    public void setCustomAnimation(BaseAnimationInterface animation) {
    }

    public void setCustomIndicator(PagerIndicator indicator) {
    }

    public void setDuration(long duration) {
    }

    /**
     * Does nothing, so the slides never advance on their own; GlideSlider starts a timer that
     * moves to the next slide after each duration.
     */
    public void startAutoCycle() {
    }

    public void stopAutoCycle() {
    }
}
