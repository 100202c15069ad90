package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart's Easing: the named curves of chart animations. The plain chart
 * does not animate, so only the name the app passes is here.
 */
public class Easing {

    public enum EasingOption {
        EaseInOutQuad
    }
}
