/*
 * Plays a press effect on a view; a null view is ignored.
 */
package com.mx.talbetia.lord.ui.view;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * The press effect: the view shrinks to scale and springs back.
 */
public class ClickScaleAnimation {

	public static void start(View view, float scale) {
		if (view == null) {
			return;
		}
		ScaleAnimation animation = new ScaleAnimation(1f, scale, 1f, scale,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		// One reverse repeat makes it shrink and return. With scale 0.95 the view goes to 95%
		// about its centre over 100 ms and back over another 100 ms.
		animation.setRepeatCount(1);
		animation.setRepeatMode(Animation.REVERSE);
		view.startAnimation(animation);
	}
}
