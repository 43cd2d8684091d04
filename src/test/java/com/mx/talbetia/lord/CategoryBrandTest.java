/*
 * Robolectric tests for the category page (pager item 1) and the brand page (pager item 2) of the
 * main activity. They use the shared `AppTestBase` steps: launch, idle, wait, click, and read the
 * next started intent. They also reuse the `pull`, `scrollToBottom` and `text` helpers from
 * `HomeTabTest`. Each test moves the pager, waits for data from the stub server or from a cached
 * preference, then checks the lists and the intents started by clicks.
 */
package com.mx.talbetia.lord;

import static com.mx.talbetia.lord.HomeTabTest.pull;
import static com.mx.talbetia.lord.HomeTabTest.scrollToBottom;
import static com.mx.talbetia.lord.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8273.R;
import com.mx.talbetia.lord.adapter.CategoryAdapter;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.StoreConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.Test;

public class CategoryBrandTest extends AppTestBase {

	/**
	 * The 1000 ms idle lets the page switch and the loading it starts run before the caller looks
	 * up views on that page.
	 */
	private HomeShopActivity openTab(int tab) {
		HomeShopActivity activity = launchMain();
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
		idleFor(1000);
		return activity;
	}

	/**
	 * `getChildAt` indexes the rows currently laid out, not adapter positions, so this is only
	 * right while the list is scrolled to its top.
	 */
	private static String row(ListView list, int position) {
		return ((TextView) list.getChildAt(position).findViewById(R.id.item_name)).getText().toString();
	}

	@Test
	public void categoriesShowWithTheFirstSelectedAndAnotherReplacesItsSubCategories() {
		HomeShopActivity activity = openTab(1);
		ListView categories = (ListView) activity.findViewById(R.id.category_list_container);
		ListView details = (ListView) activity.findViewById(R.id.category_detail_container);
		// Three detail rows mean the first category's sub-categories have arrived.
		waitFor(() -> details.getAdapter() != null && details.getAdapter().getCount() == 3);
		assertEquals(6, categories.getAdapter().getCount());
		assertEquals(0, ((CategoryAdapter) categories.getAdapter()).selected);
		idleFor(100);
		assertEquals("Food classic", row(details, 1));
		waitFor(() -> ((ImageView) activity.findViewById(R.id.view_category_billboards_pic)).getDrawable() != null);

		// Selects the third category by position 2 with row id 2.
		categories.performItemClick(categories.getChildAt(2), 2, 2);
		// Straight after the click the detail list drops to one row. The sub-categories of the new
		// selection only come back later, which the next wait covers.
		assertEquals(1, details.getAdapter().getCount());
		waitFor(() -> details.getAdapter().getCount() == 3);
		idleFor(100);
		assertEquals(2, ((CategoryAdapter) categories.getAdapter()).selected);
		assertEquals("Books new", row(details, 2));
		click(activity, details.getChildAt(2));
		Intent products = nextStarted(activity);
		// The regex drops everything up to the last dot, so only the simple class name is
		// compared.
		assertEquals("ProductListActivity", products.getComponent().getShortClassName().replaceAll(".*\\.", ""));
		assertEquals("t32", products.getStringExtra("id"));

		click(activity, activity.findViewById(R.id.mall_category_search_lay));
		assertEquals("A", nextStarted(activity).getStringExtra("from"));
	}

	@Test
	public void recommendedBrandComesFromTheCacheOnceItIsThere() {
		HomeShopActivity activity = openTab(2);
		ImageView recommended = (ImageView) activity.findViewById(R.id.mall_brand_recommended_imag);
		// With no cached brand the picture stays empty and a click starts nothing.
		assertNull(recommended.getDrawable());
		click(activity, recommended);
		assertNull(nextStarted(activity));

		// `commit()` writes the cached brand before the page is revisited. Its picture URL points
		// at the stub server so the image can load.
		PreferenceUtil.getInstance().getPreferences().edit().putString("brand_json", "{\"code\":1000,\"result\":"
				+ "{\"uid\":\"s4\",\"app_name\":\"Sun Kitchen\",\"pic\":\"" + server.url() + "pic/brand4.png\"}}").commit();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Leaving for item 1 and coming back to item 2 is what makes the brand page pick up the
		// cache written above.
		pager.setCurrentItem(1);
		idleFor(1000);
		pager.setCurrentItem(2);
		idleFor(1000);
		waitFor(() -> recommended.getDrawable() != null);
		click(activity, recommended);
		assertEquals("Sun Kitchen", nextStarted(activity).getStringExtra("store_name"));
		// Opening the brand store also records its uid in `StoreConfig`.
		assertEquals("s4", StoreConfig.uid);
	}

	@Test
	public void shopsFillTheSlotsThenTheListPageByPage() {
		HomeShopActivity activity = openTab(2);
		ListView shops = (ListView) activity.findViewById(R.id.mall_brand_list_shops);
		// The sixth slot filling shows that all recommended slots were loaded.
		waitFor(() -> text(activity, R.id.brand_recommended_name6).length() > 0);
		assertEquals("Lotus Tea", text(activity, R.id.brand_recommended_name1));
		assertEquals("Pearl Jewels", text(activity, R.id.brand_recommended_name6));
		// Subtracting 2 removes the two rows the list's adapter counts besides shops, so the first
		// page holds 2 shops.
		assertEquals(2, shops.getAdapter().getCount() - 2);
		click(activity, activity.findViewById(R.id.brand_recommended_lay2));
		assertEquals("River Shoes", nextStarted(activity).getStringExtra("store_name"));

		View noGoods = ((View) shops.getParent()).findViewById(R.id.noGoods);
		// The first scroll loads a second page (3 shops in total). The second finds nothing more
		// and shows `noGoods`.
		scrollToBottom(shops);
		waitFor(() -> shops.getAdapter().getCount() - 2 == 3);
		scrollToBottom(shops);
		waitFor(() -> noGoods.getVisibility() == View.VISIBLE);
		// The second-to-last laid-out child is the last shop row, since one extra row follows it.
		click(activity, shops.getChildAt(shops.getChildCount() - 2));
		assertEquals("Cloud Bakery", nextStarted(activity).getStringExtra("store_name"));

		// The list has to be at its top before the pull, or the pull-to-refresh view would not
		// start a reload.
		shops.setSelection(0);
		idleFor(100);
		pull(activity.findViewById(R.id.mallbrand_PullToRefreshView), 100, 400);
		// A refresh goes back to the first page of 2 shops and hides `noGoods` again.
		waitFor(() -> shops.getAdapter().getCount() - 2 == 2);
		assertEquals(View.GONE, noGoods.getVisibility());
	}
}
