package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * A scroll view whose head view stretches when the page is pulled down past its top, wherever the
 * pull starts, and springs back on release.
 */
public class DampView extends ScrollView {

	private View headView;
	private int headHeight = -1;
	private float downY = -1;
	private float interceptY;

	public DampView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setView(View view) {
		headView = view;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// a pull down at the top is taken from the rows, a tap is left to them//
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			interceptY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && headView != null && getScrollY() == 0
				&& event.getRawY() - interceptY > 10) {
			return true;
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (headView != null) {
			if (headHeight < 0) {
				headHeight = headView.getLayoutParams().height;
			}
			switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (getScrollY() == 0) {
					if (downY < 0) {
						downY = event.getRawY();
					}
					float pulled = event.getRawY() - downY;
					if (pulled > 0) {
						headView.getLayoutParams().height = headHeight + (int) (pulled / 2);
						headView.requestLayout();
						return true;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				downY = -1;
				headView.getLayoutParams().height = headHeight;
				headView.requestLayout();
				break;
			}
		}
		return super.onTouchEvent(event);
	}
}
