package com.mx.talbetia.lord.ui.activity;

import android.view.View;
import android.widget.AbsListView;

import com.google.gson.internal.LinkedTreeMap;
import com.mx.talbetia.lord.ui.view.NewPullToRefreshView;

import java.util.ArrayList;

/**
 * The paged lists' scroll listener: a scroll that stops at the bottom asks the page after the
 * last loaded entry, unless a page is loading or none are left.
 */
abstract class BottomScrollListener implements AbsListView.OnScrollListener {

	private final View loadingLay;
	private final View noGoodsText;

	BottomScrollListener(View loadingLay, View noGoodsText) {
		this.loadingLay = loadingLay;
		this.noGoodsText = noGoodsText;
	}

	/** The loaded entries, null while the first page is not in. */
	abstract ArrayList<LinkedTreeMap<String, Object>> loaded();

	abstract void requestPageAfter(String lastId);

	/** The key that names an entry to the server. */
	String idKey() {
		return "id";
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		ArrayList<LinkedTreeMap<String, Object>> list = loaded();
		if (scrollState != SCROLL_STATE_IDLE || list == null || list.isEmpty()
				|| view.getLastVisiblePosition() < view.getCount() - 1
				|| loadingLay.getVisibility() == View.VISIBLE || noGoodsText.getVisibility() == View.VISIBLE) {
			return;
		}
		loadingLay.setVisibility(View.VISIBLE);
		requestPageAfter(String.valueOf(list.get(list.size() - 1).get(idKey())));
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	/** A page answered: the loading sign goes, and an empty page says that none are left. */
	static void pageDone(View loadingLay, View noGoodsText, NewPullToRefreshView refreshView, boolean empty) {
		loadingLay.setVisibility(View.GONE);
		noGoodsText.setVisibility(empty ? View.VISIBLE : View.GONE);
		refreshView.onHeaderRefreshComplete();
	}
}
