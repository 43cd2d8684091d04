/*
 * Tests of the store screen, each opening a store the way a user does: launch the main screen,
 * wait for its brand street to fill, tap a slot, and start HomeStoreActivity from the intent that
 * tap produced. The tests then check three things: what each pager page shows, which activity each
 * tap starts, and the static state the store screen leaves in GlobalData. The pager holds the
 * store home, all goods and contact pages at positions 0, 1 and 2. Some tests seed the
 * "store_event_json" preference before opening a store, so that ordering matters.
 */
package com.mx.talbetia.lord;

import static com.mx.talbetia.lord.HomeTabTest.pull;
import static com.mx.talbetia.lord.HomeTabTest.scrollToBottom;
import static com.mx.talbetia.lord.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8273.R;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.HomeStoreActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

public class StoreTest extends AppTestBase {

	/**
	 * Main screen from the most recent openStore; each call replaces it.
	 */
	private HomeShopActivity main;

	/** Opens the store in a brand street slot of the main screen, as a user taps it. */
	private HomeStoreActivity openStore(int slot) {
		main = launchMain();
		// A filled third brand street name shows the slots have been loaded, so the click below
		// lands on a bound slot.
		waitFor(() -> text(main, R.id.brand_street_name3).length() > 0);
		click(main, main.findViewById(slot));
		// nextStarted gives the intent the main screen started on the click, and launch builds the
		// store activity from that intent.
		HomeStoreActivity store = launch(HomeStoreActivity.class, nextStarted(main));
		// The header name fills only once the store's own data has arrived, so tests can read the
		// header right after this returns.
		waitFor(() -> text(store, R.id.storehome_header_name).length() > 0);
		settle();
		return store;
	}

	private static String shortName(Intent intent) {
		// The greedy pattern keeps only the text after the last dot. For example,
		// ".ui.activity.ProductListActivity" with FROM_LAY "store_new_product" gives
		// "ProductListActivity store_new_product". A missing extra appears as "null".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("FROM_LAY");
	}

	/**
	 * Moves the pager directly instead of tapping a tab, then idles so the page's content can load
	 * before callers check it.
	 */
	private static void showPage(HomeStoreActivity store, int page) {
		((ViewPager) store.findViewById(R.id.store_pager)).setCurrentItem(page);
		idleFor(1000);
	}

	@Test
	public void storeOpensWithItsNameAndTabsKeepColoursAndStatisticsInStep() {
		HomeStoreActivity store = openStore(R.id.brand_street_log_title2);
		assertEquals("River Shoes", ((TextView) store.findViewById(R.id.title_name)).getText().toString());
		// Clearing the log first leaves only the statistics produced by the tab switch below.
		ShadowLog.clear();
		click(store, store.findViewById(R.id.store_title3));
		idleFor(1000);
		assertEquals(2, ((ViewPager) store.findViewById(R.id.store_pager)).getCurrentItem());
		assertEquals("contactseller", GlobalData.storePage);
		// The selected tab takes the highlight colour, and the tab it replaced goes back to the
		// plain grey checked on the next line.
		assertEquals(0xff66d5de, ((TextView) store.findViewById(R.id.store_title3)).getCurrentTextColor());
		assertEquals(0xff333333, ((TextView) store.findViewById(R.id.store_title)).getCurrentTextColor());
		List<String> stats = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PageStats")) {
			// The elapsed time varies between runs, so it is cut off: "end storehome after 12 ms"
			// becomes "end storehome".
			stats.add(item.msg.replaceAll(" after.*", ""));
		}
		// The old page's end must be reported before the new page's start.
		assertEquals(List.of("end storehome", "start contactseller"), stats);
		showPage(store, 1);
		assertEquals(0xff66d5de, ((TextView) store.findViewById(R.id.store_title2)).getCurrentTextColor());
		// The search is scoped to the all-goods page's layout, found through the list's
		// grandparent, rather than the whole activity.
		click(store, ((View) store.findViewById(R.id.store_allgoods_listview).getParent().getParent()).findViewById(R.id.left_return_btn));
		assertTrue(store.isFinishing());
	}

	@Test
	public void storeHomeShowsTheStoreItsPicksCategoriesAndEvent() {
		// Seeded before the store opens, so the screen reads this cached event when it builds the
		// home page.
		PreferenceUtil.getInstance().getPreferences().edit().putString("store_event_json",
				"{\"code\":1000,\"result\":{\"id\":\"ev9\",\"picture\":\"http://pics/ev9\"}}").commit();
		HomeStoreActivity store = openStore(R.id.brand_street_log1);
		assertEquals("Lotus Tea", text(store, R.id.storehome_header_name));
		assertEquals("0", text(store, R.id.storehome_header_fans));
		assertEquals("6", text(store, R.id.storehome_header_allbaby));
		assertEquals("4", text(store, R.id.storehome_header_new));
		assertEquals("3", text(store, R.id.storehome_header_discount));
		assertEquals("Collect", text(store, R.id.storehome_collection));
		// These are parallel arrays: tapping counts[i] must start opened[i], named by activity and
		// FROM_LAY.
		int[] counts = { R.id.storehome_header_new_lay, R.id.storehome_header_discount_lay, R.id.storehome_header_broadcast_lay };
		String[] opened = { "ProductListActivity store_new_product", "ProductListActivity store_discount_product",
				"MessageBoxActivity store_message" };
		for (int i = 0; i < counts.length; i++) {
			click(store, store.findViewById(counts[i]));
			assertEquals(opened[i], shortName(nextStarted(store)));
		}

		assertEquals(View.VISIBLE, store.findViewById(R.id.event_pic_title).getVisibility());
		click(store, store.findViewById(R.id.event_pic));
		Intent event = nextStarted(store);
		assertEquals("ev9", event.getStringExtra("id"));
		// The event screen is told it was opened from the store home.
		assertEquals("homeStore", event.getStringExtra("from"));

		assertEquals("Green tea", text(store, R.id.recommend_goods_content));
		assertEquals("¥39", text(store, R.id.recommend_goods_price));
		assertEquals("Tea pot", text(store, R.id.recommend_goods_content3));
		assertEquals("¥99", text(store, R.id.recommend_goods_price3));
		click(store, store.findViewById(R.id.recommend_goods_lay3));
		assertEquals("g4", nextStarted(store).getStringExtra("id"));

		ViewGroup gallery = (ViewGroup) store.findViewById(R.id.storehome_category_gallery);
		// Two category entries are expected for this store; the second one is tapped and must open
		// type t41.
		assertEquals(2, gallery.getChildCount());
		assertEquals("Home classic", ((TextView) gallery.getChildAt(1).findViewById(R.id.storehome_category_gallery_text)).getText().toString());
		click(store, gallery.getChildAt(1));
		assertEquals("t41", nextStarted(store).getStringExtra("id"));

		// Tapping the all-goods count switches to pager page 1 rather than starting another
		// activity.
		click(store, store.findViewById(R.id.storehome_header_allbaby_lay));
		idleFor(1000);
		assertEquals(1, ((ViewPager) store.findViewById(R.id.store_pager)).getCurrentItem());
	}

	@Test
	public void eventWithoutIdOpensNothingAndNoCacheHidesIt() {
		// With nothing cached, the event row is hidden. The preference is written only after this
		// first store has opened.
		assertEquals(View.GONE, openStore(R.id.brand_street_log1).findViewById(R.id.event_pic_title).getVisibility());
		PreferenceUtil.getInstance().getPreferences().edit().putString("store_event_json",
				"{\"code\":1000,\"result\":{\"picture\":\"http://pics/ev9\"}}").commit();
		HomeStoreActivity store = openStore(R.id.brand_street_log1);
		click(store, store.findViewById(R.id.event_pic));
		// The cached event has a picture but no id, so tapping it must start nothing.
		assertNull(nextStarted(store));
	}

	@Test
	public void newAndAllGoodsPageToTheEndAndReload() {
		HomeStoreActivity store = openStore(R.id.brand_street_log1);
		ListView home = (ListView) store.findViewById(R.id.storehome_lay_list);
		// The first page of new goods holds 4 entries.
		assertEquals(4, GlobalData.newGoodsList.size());
		scrollToBottom(home);
		// The "no goods" footer appears once scrolling finds nothing further to load.
		waitFor(() -> ((View) home.getParent().getParent()).findViewById(R.id.noGoods).getVisibility() == View.VISIBLE);

		showPage(store, 1);
		ListView all = (ListView) store.findViewById(R.id.store_allgoods_listview);
		waitFor(() -> GlobalData.allGoodsList != null);
		scrollToBottom(all);
		// A size of 6 means a second, partial page of 2 was appended to the first 4.
		waitFor(() -> GlobalData.allGoodsList.size() == 6);
		View noGoods = ((View) all.getParent()).findViewById(R.id.noGoods);
		// A second scroll finds no further page, and the footer is shown.
		scrollToBottom(all);
		waitFor(() -> noGoods.getVisibility() == View.VISIBLE);
		// The list must be back at the top before the pull can trigger a refresh.
		all.setSelection(0);
		idleFor(100);
		pull(store.findViewById(R.id.allgoods_PullToRefreshView), 100, 400);
		// Refreshing replaces the list with the first page only, so the size drops back to 4 and
		// the footer hides.
		waitFor(() -> GlobalData.allGoodsList != null && GlobalData.allGoodsList.size() == 4);
		assertEquals(View.GONE, noGoods.getVisibility());
	}

	@Test
	public void guestIsSentToSignInThenCollectsAndUncollectsFromBothPages() {
		HomeStoreActivity store = openStore(R.id.brand_street_log_title2);
		assertEquals("Collect", text(store, R.id.storehome_collection));
		click(store, store.findViewById(R.id.storehome_collection));
		Intent login = nextStarted(store);
		// The sign-in screen is told it was opened from the store screen.
		assertEquals("HomeStoreActivity", login.getStringExtra("from"));
		signInFrom(store, login, "13800000001", "secret1");
		// After signing in, the pending collect completes on its own, with no second tap, and the
		// fan count rises to 1.
		waitFor(() -> text(store, R.id.storehome_collection).equals("Collected"));
		assertEquals("1", text(store, R.id.storehome_header_fans));

		showPage(store, 2);
		// The contact page shows the same collected state as the home page.
		waitFor(() -> text(store, R.id.store_collection).equals("Collected"));
		click(store, store.findViewById(R.id.store_collection));
		waitFor(() -> text(store, R.id.store_collection).equals("Collect"));
		// Uncollecting on the contact page drops the fan count to 0 there.
		assertEquals("0", text(store, R.id.store_header_fans_num));
		showPage(store, 0);
		click(store, store.findViewById(R.id.storehome_collection));
		// Collecting again from the home page brings its fan count back to 1.
		waitFor(() -> text(store, R.id.storehome_header_fans).equals("1"));
		assertEquals("Collected", text(store, R.id.storehome_collection));
	}

	@Test
	public void contactPageShowsTheStoreDialsItAndOpensTheScanner() {
		HomeStoreActivity store = openStore(R.id.brand_street_log_title2);
		showPage(store, 2);
		waitFor(() -> text(store, R.id.store_service_telephone).length() > 0);
		assertEquals("River Shoes: quality goods since 2012.", text(store, R.id.store_introduce_content));
		assertEquals("2 Market Street", text(store, R.id.store_introduce_address_content));
		assertEquals("River Shoes", text(store, R.id.store_shopkeeper));
		click(store, store.findViewById(R.id.store_service_telephone_log));
		// The dial intent carries the store's telephone number as a tel: URI.
		assertEquals("tel:021-5550002", nextStarted(store).getDataString());
		click(store, store.findViewById(R.id.store_qrcode_log));
		Intent scanner = nextStarted(store);
		// The scanner is opened with the store's uid and name as extras.
		assertEquals("s2", scanner.getStringExtra("uid"));
		assertEquals("River Shoes", scanner.getStringExtra("app_name"));

		HomeStoreActivity noPhone = openStore(R.id.brand_street_log5);
		showPage(noPhone, 2);
		// The shopkeeper name shows that this store's contact page has loaded, even though it has
		// no telephone to wait for.
		waitFor(() -> text(noPhone, R.id.store_shopkeeper).equals("Blue Denim"));
		click(noPhone, noPhone.findViewById(R.id.store_service_telephone_log));
		// With no telephone number, tapping the dial row starts nothing.
		assertNull(nextStarted(noPhone));
	}
}
