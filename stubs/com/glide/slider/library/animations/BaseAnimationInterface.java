// Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, JitPack only): only the members the app calls.
package com.glide.slider.library.animations;

/** An animation of a slide's description. */
public interface BaseAnimationInterface {
}
