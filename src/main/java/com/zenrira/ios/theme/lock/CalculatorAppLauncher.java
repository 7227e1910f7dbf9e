package com.zenrira.ios.theme.lock;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import java.util.Locale;

/** Launches the calculator app and closes the control center. */
class CalculatorAppLauncher implements View.OnClickListener {
	/** The lockscreen activity used to launch intents and close the control center. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	CalculatorAppLauncher(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Attempts to launch the installed calculator. */
	@Override
	public void onClick(View view) {
		PackageManager pm;
		try {
			pm = activity.getPackageManager();
			for (PackageInfo info : pm.getInstalledPackages(PackageManager.GET_ACTIVITIES)) {
				// The English locale keeps lowercasing independent of the device language. The
				// first package containing "calcul" wins, even one with no launch intent.
				if (info.packageName.toString().toLowerCase(Locale.ENGLISH)
						.contains("calcul")) {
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

		// This is shown only when nothing matched or the search threw. In that case the control
		// center stays open.
		Toast.makeText(activity.getApplicationContext(), "No calculator app found.",
				Toast.LENGTH_SHORT).show();
	}
}
