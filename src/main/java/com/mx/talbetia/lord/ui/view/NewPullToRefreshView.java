/*
 * Pull-to-refresh container. The constructor adds a hidden header text as child 0, so the list
 * placed inside it is child 1. A downward move of more than 10 px while that list is at its top is
 * intercepted. A release more than 60 px below the touch-down shows the header and calls the
 * listener. The header stays until onHeaderRefreshComplete, and no further refresh starts while it
 * shows.
 */
package com.mx.talbetia.lord.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a list: pulled down while the list is at its top, it asks its listener to refresh and
 * shows a header until onHeaderRefreshComplete.
 */
public class NewPullToRefreshView extends LinearLayout {

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(NewPullToRefreshView view);
	}

	private static final int PULL_DISTANCE = 60;
	private final TextView headerText;
	private OnHeaderRefreshListener listener;
	private float downY;

	public NewPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		headerText = new TextView(context);
		headerText.setText("…");
		headerText.setPadding(0, 8, 0, 8);
		headerText.setVisibility(GONE);
		// Added in the constructor, before any layout children are inflated into the view, which
		// is why listAtTop looks at child 1.
		addView(headerText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		this.listener = listener;
	}

	public void onHeaderRefreshComplete() {
		headerText.setVisibility(GONE);
	}

	private boolean listAtTop() {
		View list = getChildAt(1);
		if (!(list instanceof AbsListView)) {
			// A child that is not a list, or no second child at all, counts as at the top.
			return true;
		}
		AbsListView listView = (AbsListView) list;
		return listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downY = event.getRawY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			return event.getRawY() - downY > 10 && listAtTop();
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Example: a touch-down at 200 and a release at 280 give 80 > 60 and refresh; a release at
		// 250 gives 50 and does nothing.
		if (event.getAction() == MotionEvent.ACTION_UP && event.getRawY() - downY > PULL_DISTANCE
				&& listener != null && headerText.getVisibility() != VISIBLE) {
			headerText.setVisibility(VISIBLE);
			listener.onHeaderRefresh(this);
		}
		return true;
	}
}
