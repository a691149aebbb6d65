// Stand-in for GlideSlider (com.github.firdausmaulan:GlideSlider, JitPack only): only the members the app calls.
package com.glide.slider.library.animations;

/** The description animation (the stand-in shows descriptions without animating them). */
public class DescriptionAnimation implements BaseAnimationInterface {
}
