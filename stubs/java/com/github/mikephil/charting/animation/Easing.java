package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;

/**
 * Stand-in for the chart library's Easing (outside code that no registry serves): the named
 * curves of a chart animation, each drawn with the nearest Android interpolator.
 */
public class Easing {

    public enum EasingOption {
        EaseInBack, EaseInBounce, EaseInCirc, EaseInCubic, EaseInElastic, EaseInExpo,
        EaseInOutBack, EaseInOutBounce, EaseInOutCirc, EaseInOutCubic, EaseInOutElastic,
        EaseInOutExpo, EaseInOutQuad, EaseInOutQuart, EaseInOutSine,
        EaseInQuad, EaseInQuart, EaseInSine;

        public TimeInterpolator getInterpolator() {
            if (name().endsWith("Bounce")) {
                return new BounceInterpolator();
            }
            return name().startsWith("EaseInOut") ? new AccelerateDecelerateInterpolator()
                    : new AccelerateInterpolator();
        }
    }
}
