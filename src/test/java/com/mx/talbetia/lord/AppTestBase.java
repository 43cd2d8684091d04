package com.mx.talbetia.lord;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mx.store8273.stub.MallServer;
import com.mx.talbetia.lord.data.AppConfig;
import com.mx.talbetia.lord.data.AppData;
import com.mx.talbetia.lord.data.GlobalData;
import com.mx.talbetia.lord.ui.activity.HomeShopActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the stub mall server on a free loopback port and drives the app's screens against it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public abstract class AppTestBase {

	protected MallServer server;
	private final List<ActivityController<?>> controllers = new ArrayList<>();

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
		HomeShopActivity activity = launch(HomeShopActivity.class, null);
		waitFor(() -> AppData.mallService != null);
		return activity;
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
