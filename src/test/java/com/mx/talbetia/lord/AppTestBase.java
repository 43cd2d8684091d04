package com.mx.talbetia.lord;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.mx.store8273.stub.MallServer;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.data.GlobalData;
import com.mx.store8273.R;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;
import com.mx.talbetia.lord.ui.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stub mall server on a free loopback port and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {

	protected MallServer server;
	protected ActivityController<HomeShopActivity> mainController;
	protected final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() throws Exception {
		server = new MallServer(0);
		AppConfig.serverUrl = server.url();
		AppData.userInfo = null;
		AppData.mallService = null;
		GlobalData.allGoodsList = null;
		GlobalData.newGoodsList = null;
	}

	@After
	public void stopAll() {
		for (ActivityController<?> controller : controllers) {
			if (!controller.get().isDestroyed()) {
				controller.pause().stop().destroy();
			}
		}
		server.stop();
	}

	protected <T extends Activity> T launch(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controllers.add(controller);
		return controller.get();
	}

	/** The main screen, once its first request (MALLSERVICE) is answered. */
	protected HomeShopActivity launchMain() {
		mainController = Robolectric.buildActivity(HomeShopActivity.class).setup();
		controllers.add(mainController);
		waitFor(() -> AppData.mallService != null);
		return mainController.get();
	}

	/** Signs in from the My page's "set up" text through LoginActivity, then returns to the main screen. */
	protected LoginActivity signIn(HomeShopActivity main, String phone, String password) {
		showTab(main, 4);
		click(main, main.findViewById(R.id.mycenter_editor_btn));
		return signInFrom(main, nextStarted(main), phone, password);
	}

	/** Signs in through the LoginActivity that a screen opened, then returns to that screen. */
	protected LoginActivity signInFrom(Activity from, Intent loginIntent, String phone, String password) {
		ActivityController<?> fromController = null;
		for (ActivityController<?> controller : controllers) {
			fromController = controller.get() == from ? controller : fromController;
		}
		LoginActivity login = launch(LoginActivity.class, loginIntent);
		fromController.pause().stop();
		((EditText) login.findViewById(R.id.login_phone)).setText(phone);
		((EditText) login.findViewById(R.id.login_password)).setText(password);
		ShadowToast.reset();
		click(login, login.findViewById(R.id.login_button));
		waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		fromController.restart().resume();
		return login;
	}

	/** Runs the UI thread until the condition holds, while requests are answered in the background. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		fail("condition not met in time");
	}

	/** Swipes the main screen's pager to a tab, as far as the pages attached to it go. */
	protected static void showTab(HomeShopActivity activity, int tab) {
		((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(tab);
		idleFor(1000);
	}

	/** Lets requests still under way be answered. */
	protected static void settle() {
		long end = System.currentTimeMillis() + 800;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the UI thread for a while, so that animations and delayed messages run. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void click(Activity activity, View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Intent nextStarted(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}
}
