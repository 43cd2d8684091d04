package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The door ad over the main screen: it follows a pull upwards and, pulled up past a third of its
 * height, slides away.
 */
public class PullDoorView extends RelativeLayout {

	private float downY;

	public PullDoorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = event.getRawY();
			return true;
		case MotionEvent.ACTION_MOVE:
			setTranslationY(Math.min(0, event.getRawY() - downY));
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (downY - event.getRawY() > getHeight() / 3f) {
				animate().translationY(-getHeight()).setDuration(300).withEndAction(new Runnable() {
					@Override
					public void run() {
						setVisibility(GONE);
						setTranslationY(0);
					}
				});
			} else {
				setTranslationY(0);
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}
}
