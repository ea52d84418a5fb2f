/*
 * Holds a shared fast-out-slow-in interpolator and an integer blend helper.
 */
package com.obdatix.grassgroup.animation;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.animation.Interpolator;

public class InterpolatorUtils {
  public static final Interpolator interpolator = new FastOutSlowInInterpolator();

  public static int lerp(int start, int end, float progress) {
    // Example: lerp(10, 20, 0.25f) rounds 2.5 up to 3, giving 13.
    return start + Math.round((end - start) * progress);
  }
}
