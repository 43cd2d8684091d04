/*
 * Robolectric tests of the main activity's startup. They cover loading the service info from the
 * stub server, switching pages by tapping tabs, and how the home page recovers once the server
 * comes back after being down. `TABS` and `PAGES` are paired by index with the pager's items.
 */
package com.mx.talbetia.lord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.mx.store8273.R;
import com.mx.store8273.stub.MallServer;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartupTest extends AppTestBase {

	private static final int[] TABS = { R.id.home_page_title, R.id.category_title, R.id.brand_title,
			R.id.shopping_cart_title, R.id.myCenter_title };
	/**
	 * These names are the values `AppData.currentPage` takes for the tab at the same index.
	 */
	private static final String[] PAGES = { "homePage", "category", "brand", "shoppingcart", "myCenter" };

	@Test
	public void startsAndTakesTheServiceInfoFromTheServer() {
		launchMain();
		assertEquals("400-800-8273", AppData.mallService.get("phone"));
		assertEquals("1 Market Street, Store 8273", AppData.mallService.get("address"));
	}

	@Test
	public void aTabTapSwitchesThePageAndRestylesTheTabs() {
		HomeShopActivity activity = launchMain();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
		int[] icons = { R.drawable.home_page_log2, R.drawable.category_log, R.drawable.brand_log,
				R.drawable.shopping_cart_log, R.drawable.mycenter_log };
		for (int tab = 0; tab < TABS.length; tab++) {
			// Index 1 of `getCompoundDrawables` is the top drawable. At launch only the home tab
			// shows its second icon resource.
			Drawable icon = ((TextView) activity.findViewById(TABS[tab])).getCompoundDrawables()[1];
			assertEquals(icons[tab], shadowOf(icon).getCreatedFromResId());
		}
		// Walking from the last tab back to the first makes every click change the page, ending on
		// item 0.
		for (int tab = TABS.length - 1; tab >= 0; tab--) {
			click(activity, activity.findViewById(TABS[tab]));
			idleFor(1000);
			assertEquals(tab, pager.getCurrentItem());
			assertEquals(PAGES[tab], AppData.currentPage);
			for (int other = 0; other < TABS.length; other++) {
				int colour = ((TextView) activity.findViewById(TABS[other])).getCurrentTextColor();
				assertEquals(other == tab ? 0xff66d5de : 0xffffffff, colour);
			}
		}
	}

	@Test
	public void withTheServerDownTheHomePageAsksAgainOnItsNextVisit() throws Exception {
		// Keeps the port from the URL, so a URL ending ":8080/" yields 8080. The restarted server
		// can then listen where the app already points.
		int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/", "$1"));
		server.stop();
		HomeShopActivity activity = launch(HomeShopActivity.class, null);
		settle();
		// With the server stopped, the service info never arrives.
		assertNull(AppData.mallService);
		click(activity, activity.findViewById(R.id.quick_kefu));
		// Without service info, the customer service shortcut opens no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("", ((TextView) activity.findViewById(R.id.brand_street_name2)).getText().toString());

		server = new MallServer(port);
		// Visiting item 1 and then item 0 makes the home page ask the server again.
		showTab(activity, 1);
		showTab(activity, 0);
		waitFor(() -> ((TextView) activity.findViewById(R.id.brand_street_name2)).getText().length() > 0);
		assertEquals("River Shoes", ((TextView) activity.findViewById(R.id.brand_street_name2)).getText().toString());
	}
}
