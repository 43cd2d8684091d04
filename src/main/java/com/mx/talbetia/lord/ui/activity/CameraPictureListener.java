/*
 * Starts the camera for a head picture when its dialog choice is tapped. The result comes back to
 * the activity under REQUEST_CODE 1, apart from the gallery's 2.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/** The head picture from the camera; HomeShopActivity.onActivityResult takes it. */
class CameraPictureListener implements DialogInterface.OnClickListener {

	static final int REQUEST_CODE = 1;
	private final HomeShopActivity activity;

	CameraPictureListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE);
	}
}
