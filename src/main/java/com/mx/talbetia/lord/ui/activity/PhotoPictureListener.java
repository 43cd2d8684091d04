/*
 * Opens the gallery picker for a head picture when its dialog choice is tapped. The pick returns
 * to the activity under REQUEST_CODE 2, apart from the camera's 1.
 */
package com.mx.talbetia.lord.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;

/** The head picture from the gallery; HomeShopActivity.onActivityResult takes it. */
class PhotoPictureListener implements DialogInterface.OnClickListener {

	static final int REQUEST_CODE = 2;
	private final HomeShopActivity activity;

	PhotoPictureListener(HomeShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_CODE);
	}
}
