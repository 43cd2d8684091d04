package com.mx.talbetia.lord.ui.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * The early-buy countdown: shows day, hour, minute and second left to the end time (msg.obj, on
 * the elapsed-realtime clock) and ticks again each second until it is reached.
 */
class BuyEarlyHandler extends Handler {

	static final int TICK = 0;
	private final HomeShopActivity activity;

	BuyEarlyHandler(HomeShopActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		long end = (Long) msg.obj;
		long left = Math.max(0, (end - SystemClock.elapsedRealtime() + 999) / 1000);
		activity.earlyDayText.setText(left / 86400 + "d");
		activity.earlyHourText.setText(String.format("%02dh", left / 3600 % 24));
		activity.earlyMinuteText.setText(String.format("%02dm", left / 60 % 60));
		activity.earlySecondText.setText(String.format("%02ds", left % 60));
		if (left > 0 && activity.running) {
			sendMessageDelayed(Message.obtain(this, TICK, end), 1000);
		}
	}
}
