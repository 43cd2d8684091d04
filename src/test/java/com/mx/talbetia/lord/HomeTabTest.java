/*
 * Robolectric tests for the home page of the main activity, plus package-visible helpers shared
 * with `CategoryBrandTest`. Most tests seed a cache first, either a preference or the image
 * loader's disk cache, then launch the activity. They wait for asynchronous loads and check the
 * shown texts, visibilities and the intents started by clicks. Several tests read static state in
 * `AppData` and `StoreConfig` that the app fills while loading.
 */
package com.mx.talbetia.lord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8273.R;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.data.StoreConfig;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.HtmlActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class HomeTabTest extends AppTestBase {

	/**
	 * `commit()` writes synchronously, so a following launch already reads the value.
	 */
	private static void putPreference(String key, String value) {
		PreferenceUtil.getInstance().getPreferences().edit().putString(key, value).commit();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** A pull on a view: down at fromY, a move and up at toY. */
	static void pull(View view, float fromY, float toY) {
		// All four events share one down time and step 50 ms apart at x = 50. With the midpoint
		// move, `pull(view, 500, 100)` goes 500 → 300 → 100, an upward drag.
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 50, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, toY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, 50, toY, 0));
	}

	/** Scrolls a list to its end and lets it settle there, as a user's fling does. */
	static void scrollToBottom(ListView list) {
		// `getCount` includes any header and footer rows, so the last index is the very end of the
		// list.
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		// `setSelection` reports no scroll state change, so the list's own scroll listener is told
		// directly that scrolling stopped. This is what lets its paging code react.
		shadowOf(list).getOnScrollListener().onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
	}

	@Test
	public void doorAdShowsTheCachedPictureAndSlidesAwayWhenPulledUp() throws Exception {
		// Copies both pictures from the stub server into the disk cache under the keys the ad JSON
		// names. The door then finds them cached.
		for (String name : new String[] { "ad1", "ad2" }) {
			try (InputStream picture = new URL(server.url() + "pic/" + name + ".png").openStream()) {
				ImageLoader.getInstance().getDiskCache().save("http://ads/" + name, picture, null);
			}
		}
		putPreference("guang_gao", "{\"result\":[{\"picture\":\"http://ads/ad1\",\"link\":\"http://ads/page\"},"
				+ "{\"picture\":\"http://ads/ad2\",\"link\":\"http://ads/page\"}]}");
		HomeShopActivity activity = launchMain();
		View door = activity.findViewById(R.id.myImage);
		assertEquals(View.VISIBLE, door.getVisibility());
		// A bitmap background shows the cached picture was decoded and set on the door.
		assertTrue(door.getBackground() instanceof BitmapDrawable);
		assertNotNull(activity.findViewById(R.id.tv_hint).getAnimation());
		click(activity, activity.findViewById(R.id.btn_hint));
		assertEquals("http://ads/page", nextStarted(activity).getStringExtra("addressUrl"));

		// Drags the door upward from 500 to 100.
		pull(door, 500, 100);
		idleFor(1000);
		assertEquals(View.GONE, door.getVisibility());
	}

	@Test
	public void doorStaysHiddenWithoutAnAdOrItsPicture() {
		// The first launch has no ad preference at all.
		assertEquals(View.GONE, launchMain().findViewById(R.id.myImage).getVisibility());
		// Lets the first launch's background work finish before the preference is seeded for the
		// second launch.
		settle();
		// This ad names a picture that was never put in the disk cache, so the door and its button
		// must stay hidden.
		putPreference("guang_gao", "{\"result\":[{\"picture\":\"http://ads/none\",\"link\":\"\"}]}");
		HomeShopActivity activity = launchMain();
		assertEquals(View.GONE, activity.findViewById(R.id.myImage).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.btn_hint).getVisibility());
	}

	@Test
	public void bannerShowsEachEntryRotatesInTurnAndOpensItsEvent() {
		StringBuilder banners = new StringBuilder();
		for (int i = 1; i <= 3; i++) {
			// Builds entries e1 to e3, each with a picture on the stub server.
			banners.append(i > 1 ? "," : "").append("{\"id\":\"e" + i + "\",\"pic\":\"" + server.url() + "pic/e" + i + ".png\"}");
		}
		putPreference("banner_json", "{\"code\":1000,\"result\":[" + banners + "]}");
		HomeShopActivity activity = launchMain();
		// The `viewGroup` container gets one child per banner entry, so three children mean all
		// entries were built.
		waitFor(() -> ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount() == 3);
		ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.view_pager_content)).getChildAt(0);
		assertEquals(3, banner.getAdapter().getCount());
		// Starts from item 0. The wait below appends each change of the current item until four
		// items are recorded, so a rotation 0, 1, 2 that wraps back to 0 is expected.
		List<Integer> shown = new ArrayList<>(List.of(0));
		waitFor(() -> {
			if (banner.getCurrentItem() != shown.get(shown.size() - 1)) {
				shown.add(banner.getCurrentItem());
			}
			return shown.size() == 4;
		});
		assertEquals(List.of(0, 1, 2, 0), shown);

		// Rotation may have moved on, so the clicked page can be any entry, hence the `e[123]`
		// pattern.
		click(activity, ((ViewGroup) banner).getChildAt(0));
		Intent event = nextStarted(activity);
		assertTrue(event.getStringExtra("id").matches("e[123]"));
		assertEquals("homeShop", event.getStringExtra("from"));
		click(activity, activity.findViewById(R.id.recommended_goods));
		// The recommendation opens the last banner entry, e3.
		assertEquals("e3", nextStarted(activity).getStringExtra("id"));
	}

	@Test
	public void withoutBannerCacheTheDefaultPictureStaysAndTheRecommendationOpensAbout() {
		HomeShopActivity activity = launchMain();
		// With no banner cache a single default entry is shown.
		waitFor(() -> ((ViewGroup) activity.findViewById(R.id.viewGroup)).getChildCount() == 1);
		ViewPager banner = (ViewPager) ((ViewGroup) activity.findViewById(R.id.view_pager_content)).getChildAt(0);
		assertEquals(1, banner.getAdapter().getCount());
		click(activity, activity.findViewById(R.id.recommended_goods));
		assertEquals("com.mx.talbetia.lord.ui.activity.AboutOurActivity", nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void brandStreetShowsTheShopsAndOpensAStore() {
		HomeShopActivity activity = launchMain();
		// Waiting for the third name means the brand street data has been filled.
		waitFor(() -> text(activity, R.id.brand_street_name3).length() > 0);
		assertEquals("River Shoes", text(activity, R.id.brand_street_name2));
		assertEquals("Maple Books", text(activity, R.id.brand_street_name3));
		click(activity, activity.findViewById(R.id.brand_street_log_title2));
		Intent store = nextStarted(activity);
		assertEquals("River Shoes", store.getStringExtra("store_name"));
		// Opening a store also records its uid in `StoreConfig`.
		assertEquals("s2", StoreConfig.uid);
		// The brand street title switches the pager to the brand page, item 2.
		click(activity, activity.findViewById(R.id.brand_street_title2));
		idleFor(1000);
		assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void earlyBuyCountsDownEachSecond() {
		HomeShopActivity activity = launchMain();
		waitFor(() -> text(activity, R.id.start_early_second).length() > 0);
		assertEquals("Tea gift box, early buy", text(activity, R.id.start_early_describe));
		assertEquals("¥199", text(activity, R.id.start_early_original_price));
		assertEquals("¥129", text(activity, R.id.start_early_discount_price));
		assertEquals("1d", text(activity, R.id.start_early_day));
		assertEquals("02h", text(activity, R.id.start_early_hour));
		String second = text(activity, R.id.start_early_second);
		idleFor(1000);
		// One idle second must change the seconds text, which shows the countdown ticks.
		assertTrue(!second.equals(text(activity, R.id.start_early_second)));
		click(activity, activity.findViewById(R.id.start_early_listening_lay));
		assertEquals("com.mx.talbetia.lord.ui.activity.StartSnapUpActivity", nextStarted(activity).getComponent().getClassName());
	}

	@Test
	public void hotMarketShowsFiveCategoriesCutShortAndOpensOne() {
		HomeShopActivity activity = launchMain();
		waitFor(() -> text(activity, R.id.hot_market_lay_child_name5).length() > 0);
		assertEquals("Food", text(activity, R.id.hot_market_lay_child_name1));
		// The expected texts are shortened forms: four characters for this name and six for the
		// description below.
		assertEquals("Clot", text(activity, R.id.hot_market_lay_child_name2));
		assertEquals("Wear i", text(activity, R.id.hot_market_lay_child_describe2));
		assertEquals("Toys", text(activity, R.id.hot_market_lay_child_name5));
		click(activity, activity.findViewById(R.id.hot_market_lay_child2));
		assertEquals("t2", nextStarted(activity).getStringExtra("id"));
		click(activity, activity.findViewById(R.id.hot_market_title));
		idleFor(1000);
		// The hot market title switches the pager to the category page, item 1.
		assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void goodsListPagesToTheEndAndReloadsWhenPulledDown() {
		HomeShopActivity activity = launchMain();
		// `AppData.goodsList` stays null until the first page of goods has loaded.
		waitFor(() -> AppData.goodsList != null);
		ListView list = (ListView) activity.findViewById(R.id.home_goods_list);
		View noGoods = activity.findViewById(R.id.noGoods);
		assertEquals(4, AppData.goodsList.size());
		// Each scroll to the end appends a page of 4, giving 8 and then 12 goods.
		for (int pages = 2; pages <= 3; pages++) {
			scrollToBottom(list);
			int expected = pages * 4;
			waitFor(() -> AppData.goodsList.size() == expected);
		}
		// A further scroll brings no more goods, so `noGoods` appears and the count stays at 12.
		scrollToBottom(list);
		waitFor(() -> noGoods.getVisibility() == View.VISIBLE);
		assertEquals(12, AppData.goodsList.size());

		list.setSelection(0);
		idleFor(100);
		// Pulling down from the top reloads just the first page. The wait tolerates `goodsList`
		// being null in between.
		pull(activity.findViewById(R.id.mallhome_PullToRefreshView), 100, 400);
		waitFor(() -> AppData.goodsList != null && AppData.goodsList.size() == 4);
		assertEquals(View.GONE, noGoods.getVisibility());
	}

	@Test
	public void aScreenRecreatedWhileTheGoodsLoadShowsItsOwnFirstPage() throws Exception {
		// the requests wait until both screens have asked, so the old screen's answer comes first//
		CountDownLatch hold = new CountDownLatch(1);
		// Queues a task on the serial `AsyncTask` executor that blocks until the latch opens.
		// Requests queued by both activity instances then wait behind it.
		AsyncTask.SERIAL_EXECUTOR.execute(() -> {
			try {
				hold.await();
			} catch (InterruptedException e) {
			}
		});
		// `setup()` creates and resumes the activity, and `recreate()` then replaces it while its
		// requests are still queued.
		controllers.add(mainController = Robolectric.buildActivity(HomeShopActivity.class).setup());
		mainController.recreate();
		hold.countDown();
		ListView list = (ListView) mainController.get().findViewById(R.id.home_goods_list);
		// Headers plus 4 plus footers means the new instance's own list received a first page of 4
		// goods.
		waitFor(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() == list.getHeaderViewsCount() + 4 + list.getFooterViewsCount());
	}

	@Test
	public void shortcutsOpenTheirScreens() {
		HomeShopActivity activity = launchMain();
		int[] shortcuts = { R.id.quick_event, R.id.quick_food, R.id.quick_message_ima, R.id.quick_qrcode_button,
				R.id.quick_order, R.id.quick_movie, R.id.quick_collection, R.id.home_shops_search_edit,
				R.id.home_shops_voice_search };
		// Each entry here is the activity expected for the shortcut at the same index.
		String[] opened = { "MallEventList", "Html", "MessageBox", "BarCodeTest", "Login", "Html", "Login", "Search", "Search" };
		List<Intent> intents = new ArrayList<>();
		for (int i = 0; i < shortcuts.length; i++) {
			click(activity, activity.findViewById(shortcuts[i]));
			intents.add(nextStarted(activity));
			assertEquals(opened[i] + "Activity", intents.get(i).getComponent().getShortClassName().replaceAll(".*\\.", ""));
		}
		assertEquals("shop_message", intents.get(2).getStringExtra("FROM_LAY"));
		assertEquals("home", intents.get(4).getStringExtra("from"));
		assertEquals("A", intents.get(7).getStringExtra("from"));
		assertEquals("B", intents.get(8).getStringExtra("from"));
		// Launches the HTML screen with the movie shortcut's intent to check the page it loads.
		WebView page = (WebView) launch(HtmlActivity.class, intents.get(5)).findViewById(R.id.html_web);
		assertEquals("http://m.iqiyi.com/dianying/", shadowOf(page).getLastLoadedUrl());

		// The customer service shortcut shows a dialog with the service phone number. Its positive
		// button starts a dial intent for that number.
		click(activity, activity.findViewById(R.id.quick_kefu));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("400-800-8273"));
		click(activity, dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		Intent dial = nextStarted(activity);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:400-800-8273", dial.getDataString());
	}

	@Test
	public void swipesKeepTabsAndStatisticsInStepAndBackAsksAgain() {
		HomeShopActivity activity = launchMain();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		// Clears earlier logs so only the messages caused by this swipe are counted.
		ShadowLog.clear();
		pager.setCurrentItem(2);
		idleFor(1000);
		assertEquals("brand", AppData.currentPage);
		// The selected tab's text is `0xff66d5de` and the other tabs are white.
		assertEquals(0xff66d5de, ((TextView) activity.findViewById(R.id.brand_title)).getCurrentTextColor());
		assertEquals(0xffffffff, ((TextView) activity.findViewById(R.id.home_page_title)).getCurrentTextColor());
		List<String> stats = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PageStats")) {
			// Cuts off everything from " after" so timing details in a message don't affect the
			// comparison.
			stats.add(item.msg.replaceAll(" after.*", ""));
		}
		assertEquals(List.of("end homePage", "start brand"), stats);

		assertNull(ShadowToast.getLatestToast());
		// `true` means back was consumed and only a toast was shown.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals("Press back again to exit 《Store 8273》", ShadowToast.getTextOfLatestToast());
	}
}
