/*
 * Robolectric tests of the main screen's cart and My tabs against the stub mall server, driven
 * through AppTestBase. Account 13800000001 signs in with three goods in its cart and some orders;
 * 13800000002 has an empty cart. The tests cover refused sign-in, cart selection and totals, edit
 * mode, order-state links, the My menu for guests and members, log out, the stretching head and
 * the head picture.
 */
package com.mx.talbetia.lord;

import static com.mx.talbetia.lord.HomeTabTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mx.store8273.R;
import com.mx.talbetia.lord.common.util.PreferenceUtil;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.LoginActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;

public class CartMyTest extends AppTestBase {

	private static String shortName(Intent intent) {
		// Keeps only the text after the last dot, so ".ui.activity.LoginActivity" and a full class
		// name both become "LoginActivity".
		return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
	}

	/** Signed in as the account with three goods in its cart, on the cart tab. */
	private HomeShopActivity cartOfThree() {
		HomeShopActivity activity = launchMain();
		signIn(activity, "13800000001", "secret1");
		showTab(activity, 3);
		settle();
		// Waits until the list has laid out all three rows, since rowBox reads drawn rows.
		waitFor(() -> ((ListView) activity.findViewById(R.id.mall_shopcar_listview)).getChildCount() == 3);
		return activity;
	}

	private static CheckBox rowBox(HomeShopActivity activity, int row) {
		// row is a drawn-child index, which matches the item position only while the list is
		// scrolled to its top.
		return (CheckBox) ((ListView) activity.findViewById(R.id.mall_shopcar_listview)).getChildAt(row).findViewById(R.id.item_check);
	}

	@Test
	public void signInRefusesEmptyAndWrongInputThenShowsTheAccount() {
		HomeShopActivity activity = launchMain();
		showTab(activity, 4);
		assertEquals("Log in", text(activity, R.id.mycenter_editor_btn));
		assertEquals("Guest", text(activity, R.id.mall_myaccount_num));
		// With an empty password the login screen stays open, and signIn returns once the toast
		// appears.
		signIn(activity, "13800000001", "");
		assertEquals("Enter the phone and the password", ShadowToast.getTextOfLatestToast());
		LoginActivity refused = signIn(activity, "13800000001", "wrong");
		assertEquals("Wrong phone or password", ShadowToast.getTextOfLatestToast());
		assertFalse(refused.isFinishing());
		assertNull(AppData.userInfo);

		// Only a correct password finishes LoginActivity. The stored account, the My page labels,
		// the order count and the cart then all follow from the same sign-in, without opening the
		// cart tab.
		assertTrue(signIn(activity, "13800000001", "secret1").isFinishing());
		assertTrue(AppData.userInfo.get("token").length() > 0);
		assertEquals("13800000001", PreferenceUtil.getInstance().getPreferences().getString("phone_account", ""));
		assertEquals("Set up", text(activity, R.id.mycenter_editor_btn));
		assertEquals("13800000001", text(activity, R.id.mall_myaccount_num));
		waitFor(() -> text(activity, R.id.mycenter_state_nopay_num).equals("2"));
		waitFor(() -> AppData.cartData != null && AppData.cartData.size() == 3);
	}

	@Test
	public void guestCartIsEmptyAndGoShoppingReturnsHome() {
		HomeShopActivity activity = launchMain();
		showTab(activity, 3);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mall_shopcar_noshoping).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.mall_shopcar_listview).getVisibility());
		click(activity, activity.findViewById(R.id.mall_shopcar_go_shopping));
		// The click switches the pager to tab 0; idling lets the switch finish before the current
		// item is read.
		idleFor(1000);
		assertEquals(0, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void cartShowsTheUsersGoodsAllSelectedWithTheirTotals() {
		HomeShopActivity activity = cartOfThree();
		assertTrue(rowBox(activity, 0).isChecked() && rowBox(activity, 2).isChecked());
		assertTrue(((CheckBox) activity.findViewById(R.id.mall_shopcar_select_all)).isChecked());
		// Totals of all three rows. Later tests show row 0 gives ¥78 for two pieces and row 1 ¥99
		// for one, which leaves ¥259 for row 2 and a count of 2 + 1 + 1 = 4.
		assertEquals("¥436.00", text(activity, R.id.mall_shopcar_sum_price));
		assertEquals("497", text(activity, R.id.mall_shopcar_sum_integral));
		assertEquals("Buy (4)", text(activity, R.id.mall_shopcar_buy_num));
		// ShoppingCarCallback saved the item count with the phone account as key.
		assertEquals(3, PreferenceUtil.getInstance().getPreferences().getInt("13800000001", 0));
		showTab(activity, 0);
		TextView cartTab = (TextView) activity.findViewById(R.id.shopping_cart_title);
		// Back on tab 0, the cart tab's top drawable is the one chosen for that saved count; after
		// log out the test expects shopping_cart_log instead.
		assertEquals(R.drawable.shopping_cart_log3, shadowOf(cartTab.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	@Test
	public void anAccountWithAnEmptyCartGetsTheEmptyLayout() {
		HomeShopActivity activity = launchMain();
		signIn(activity, "13800000002", "secret2");
		showTab(activity, 3);
		waitFor(() -> AppData.cartData != null);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mall_shopcar_noshoping).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.mall_shopcar_bottom_lay).getVisibility());
	}

	@Test
	public void selectionChangesTheTotalsAndBuyNeedsOne() {
		HomeShopActivity activity = cartOfThree();
		CheckBox all = (CheckBox) activity.findViewById(R.id.mall_shopcar_select_all);
		click(activity, rowBox(activity, 0));
		// Unchecking row 0 removes its ¥78 and its two pieces: 436 − 78 = 358 and 4 − 2 = 2.
		assertEquals("¥358.00", text(activity, R.id.mall_shopcar_sum_price));
		assertEquals("Buy (2)", text(activity, R.id.mall_shopcar_buy_num));
		assertFalse(all.isChecked());
		assertEquals(2, AppData.cartSelectedMap.size());

		// The select-all box toggles. From a partial selection it selects all three, and a second
		// click clears the selection map.
		click(activity, all);
		assertEquals(3, AppData.cartSelectedMap.size());
		click(activity, all);
		assertEquals(0, AppData.cartSelectedMap.size());
		assertEquals("¥0.00", text(activity, R.id.mall_shopcar_sum_price));
		// With nothing selected, buying only shows a toast and starts no screen.
		click(activity, activity.findViewById(R.id.mall_shopcar_buy));
		assertEquals("Please select the goods to buy", ShadowToast.getTextOfLatestToast());
		assertNull(nextStarted(activity));

		click(activity, rowBox(activity, 1));
		click(activity, activity.findViewById(R.id.mall_shopcar_buy));
		Intent checkout = nextStarted(activity);
		assertEquals("MyCheckOrderActivity", shortName(checkout));
		assertEquals("shoppingcar", checkout.getStringExtra("from"));
		// Only row 1 is selected, so the checkout gets its ¥99; balance and integral are that
		// row's values from the stub server.
		assertEquals(99f, checkout.getFloatExtra("sum", 0), 0.001);
		assertEquals(12, checkout.getIntExtra("sum_balance", 0));
		assertEquals(120, checkout.getIntExtra("sum_integral", 0));
	}

	@Test
	public void editModeChangesCountsAndTotals() {
		HomeShopActivity activity = cartOfThree();
		ListView list = (ListView) activity.findViewById(R.id.mall_shopcar_listview);
		View page = (View) list.getParent();
		// Each idleFor(100) lets the change of label and row controls run before they are read.
		click(activity, page.findViewById(R.id.editor_btn));
		idleFor(100);
		assertEquals("Done", ((TextView) page.findViewById(R.id.editor_btn_text)).getText().toString());
		View plus = list.getChildAt(0).findViewById(R.id.item_plus);
		assertEquals(View.VISIBLE, plus.getVisibility());
		// Plus on row 0 adds one piece at ¥39, half of its ¥78 for two: 436 + 39 = 475, and the
		// row reads x3.
		click(activity, plus);
		assertEquals("¥475.00", text(activity, R.id.mall_shopcar_sum_price));
		idleFor(100);
		assertEquals("x3", ((TextView) list.getChildAt(0).findViewById(R.id.item_count)).getText().toString());
		// Row 1 holds one piece, so minus leaves it at one and the count stays 4 + 1 = 5.
		click(activity, list.getChildAt(1).findViewById(R.id.item_minus));
		assertEquals("Buy (5)", text(activity, R.id.mall_shopcar_buy_num));
		click(activity, page.findViewById(R.id.editor_btn));
		idleFor(100);
		assertEquals("Edit", ((TextView) page.findViewById(R.id.editor_btn_text)).getText().toString());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_plus).getVisibility());

		// Edit mode is entered again and then left by switching tabs. The cart reload resets the
		// label to Edit and hides the plus controls.
		click(activity, page.findViewById(R.id.editor_btn));
		idleFor(100);
		showTab(activity, 2);
		showTab(activity, 3);
		waitFor(() -> AppData.cartData != null);
		idleFor(100);
		assertEquals("Edit", ((TextView) page.findViewById(R.id.editor_btn_text)).getText().toString());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_plus).getVisibility());
	}

	@Test
	public void orderCountsOpenTheOrdersByState() {
		HomeShopActivity activity = launchMain();
		showTab(activity, 4);
		// As a guest, a state cell shows the toast and opens nothing.
		click(activity, activity.findViewById(R.id.mycenter_state_nopay));
		assertEquals("No orders in this state", ShadowToast.getTextOfLatestToast());
		signIn(activity, "13800000001", "secret1");
		waitFor(() -> text(activity, R.id.mycenter_state_norefund_num).equals("1"));
		assertEquals("1", text(activity, R.id.mycenter_state_nodelivery_num));
		assertEquals("1", text(activity, R.id.mycenter_state_nogoods_num));
		assertEquals("0", text(activity, R.id.mycenter_state_noevaluation_num));
		int[] states = { R.id.mycenter_state_nopay, R.id.mycenter_state_nodelivery, R.id.mycenter_state_nogoods };
		// The first three cells open MyOrderActivity with status "1", "2" and "3", in this order.
		for (int i = 0; i < states.length; i++) {
			click(activity, activity.findViewById(states[i]));
			Intent orders = nextStarted(activity);
			assertEquals("MyOrderActivity", shortName(orders));
			assertEquals(String.valueOf(i + 1), orders.getStringExtra("status"));
		}
		// The toast is reset so the next assertion sees only the refund cell's own toast, even
		// though its count reads 1.
		ShadowToast.reset();
		click(activity, activity.findViewById(R.id.mycenter_state_norefund));
		assertEquals("No orders in this state", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void myMenuAsksAGuestToSignInAndLogOutReturnsToGuest() {
		HomeShopActivity activity = launchMain();
		showTab(activity, 4);
		int[] items = { R.id.mall_myaddress, R.id.mall_myorder, R.id.mall_mystore, R.id.mall_myproduct,
				R.id.mall_mymessage_box, R.id.mall_mythefood, R.id.mall_mylatest_movie, R.id.mall_myafter_service,
				R.id.mall_myabout_our, R.id.mycenter_editor_btn };
		// Expected screen for each item, in the same order as items: as a guest, the account-bound
		// entries open LoginActivity.
		String[] guest = { "Login", "Login", "Login", "Login", "MessageBox", "Html", "Html", "AfterService", "AboutOur", "Login" };
		for (int i = 0; i < items.length; i++) {
			click(activity, activity.findViewById(items[i]));
			assertEquals(guest[i] + "Activity", shortName(nextStarted(activity)));
		}
		signIn(activity, "13800000001", "secret1");
		waitFor(() -> text(activity, R.id.mycenter_state_nopay_num).equals("2"));
		// Once signed in, the store entry opens its screen with from "StoreCollection" instead of
		// the login screen.
		click(activity, activity.findViewById(R.id.mall_mystore));
		assertEquals("StoreCollection", nextStarted(activity).getStringExtra("from"));

		// Once signed in, the editor button opens SettingsPopupWindow. Its log-out item clears the
		// user, the labels, all five counts, the cart and the cart tab's icon.
		click(activity, activity.findViewById(R.id.mycenter_editor_btn));
		assertTrue(shadowOf(activity.getApplication()).getLatestPopupWindow().isShowing());
		click(activity, shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popup_logout));
		assertNull(AppData.userInfo);
		assertEquals("Log in", text(activity, R.id.mycenter_editor_btn));
		assertEquals("Guest", text(activity, R.id.mall_myaccount_num));
		for (int count : new int[] { R.id.mycenter_state_nopay_num, R.id.mycenter_state_nodelivery_num,
				R.id.mycenter_state_nogoods_num, R.id.mycenter_state_noevaluation_num, R.id.mycenter_state_norefund_num }) {
			assertEquals("0", text(activity, count));
		}
		assertEquals(View.VISIBLE, activity.findViewById(R.id.mall_shopcar_noshoping).getVisibility());
		TextView cartTab = (TextView) activity.findViewById(R.id.shopping_cart_title);
		assertEquals(R.drawable.shopping_cart_log, shadowOf(cartTab.getCompoundDrawables()[1]).getCreatedFromResId());
	}

	/** A screen tall enough for the whole My page, which then has nothing to scroll. */
	@Test
	@Config(qualifiers = "w360dp-h1000dp")
	public void headPictureFromCameraOrGalleryIsStoredAndShown() {
		HomeShopActivity activity = launchMain();
		showTab(activity, 4);
		ImageView head = (ImageView) activity.findViewById(R.id.mall_mycenter_head_image);
		View damp = activity.findViewById(R.id.mall_mycenter_scrollview);
		View headLay = activity.findViewById(R.id.mall_mycenter_head);
		// The head's layout height at rest, which every release must restore.
		int height = headLay.getLayoutParams().height;
		long now = SystemClock.uptimeMillis();
		// from the header band, then from a count cell: the pull stretches the head from either//
		int countsTop = ((View) activity.findViewById(R.id.mycenter_state_nopay).getParent()).getTop();
		// y = 100 starts in the header band and countsTop + 5 inside a count cell, so the pull is
		// checked from a plain area and from a clickable one.
		for (int y : new int[] { 100, countsTop + 5 }) {
			damp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, y, 0));
			// The first 20 px move passes the 10 px threshold, so DampView takes the gesture.
			// Either way, the first move reaching its onTouchEvent is at y + 20. The last move
			// therefore pulls 100 px, and the head grows by half of that, 50.
			for (int move : new int[] { 20, 20, 120 }) {
				damp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 20, y + move, 0));
			}
			assertEquals(height + 50, headLay.getLayoutParams().height);
			damp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, y + 120, 0));
			// The release restores the head height and clears the pull start for the next round.
			assertEquals(height, headLay.getLayoutParams().height);
		}
		// Neither pull may have opened a screen from the count cell.
		assertNull(nextStarted(activity));
		View address = activity.findViewById(R.id.mall_myaddress);
		int addressY = address.getTop() + address.getHeight() / 2;
		// A tap with no move is not intercepted, so the address row still gets its click and opens
		// LoginActivity for the guest.
		damp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, addressY, 0));
		damp.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 20, addressY, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("LoginActivity", shortName(nextStarted(activity)));

		// As a guest, the head picture also leads to the login screen.
		click(activity, head);
		assertEquals("LoginActivity", shortName(nextStarted(activity)));
		signIn(activity, "13800000001", "secret1");

		click(activity, head);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's negative button picks the camera, and the positive one the gallery.
		click(activity, dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		Intent camera = nextStarted(activity);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap taken = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// The camera result carries the bitmap in "data". That same bitmap object is shown, and a
		// non-empty value is stored under HeadPortrait.
		shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", taken));
		assertEquals(taken, ((BitmapDrawable) head.getDrawable()).getBitmap());
		String stored = PreferenceUtil.getInstance().getPreferences().getString("HeadPortrait", "");
		assertTrue(stored.length() > 0);

		click(activity, head);
		click(activity, ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
		Intent gallery = nextStarted(activity);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		// The stored value, Base64-decoded with default flags, serves as the picked image's
		// content, so the gallery path decodes a real picture into a new bitmap.
		shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(android.util.Base64.decode(stored, 0)));
		shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(head.getDrawable() instanceof BitmapDrawable);
		assertTrue(((BitmapDrawable) head.getDrawable()).getBitmap() != taken);
	}
}
