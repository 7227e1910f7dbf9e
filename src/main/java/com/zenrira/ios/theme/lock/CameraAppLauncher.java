package com.zenrira.ios.theme.lock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.MediaStore;
import android.view.View;

import java.util.Locale;

/** Launches the device's camera app and closes the control center. */
class CameraAppLauncher implements View.OnClickListener {
	/** The lockscreen activity used to launch intents and close the control center. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	CameraAppLauncher(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Attempts to launch an installed camera app, falling back to an image capture intent. */
	@Override
	public void onClick(View view) {
		PackageManager pm;
		try {
			pm = activity.getPackageManager();
			// The first package whose name contains "camera" wins, in the package manager's order.
			// A match without a launch intent still ends the search and closes the panel.
			for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
				if (info.packageName.toString().toLowerCase(Locale.ENGLISH).contains("camera")) {
					Intent i = pm.getLaunchIntentForPackage(info.packageName);
					if (i != null) {
						activity.startActivity(i);
					}
					activity.slideView(activity.controlCenter, 0, activity.screenHeight, false,
							activity.hideControlCenterRunnable);
					return;
				}
			}
		} catch (Exception ex) {
		}

		// This is reached when nothing matched or anything in the search threw. It falls back to
		// the generic image capture intent with request code 0.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		activity.startActivityForResult(intent, 0);
		activity.slideView(activity.controlCenter, 0, activity.screenHeight, false,
				activity.hideControlCenterRunnable);
	}
}
