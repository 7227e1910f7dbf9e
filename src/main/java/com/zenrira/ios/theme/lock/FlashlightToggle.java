package com.zenrira.ios.theme.lock;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.Toast;

/** Toggles the phone's LED flashlight by opening the camera and setting torch mode. */
class FlashlightToggle implements View.OnClickListener {
	/** The lockscreen activity used to access the package manager and show toasts. */
	final LockscreenActivity activity;
	/** The open camera reference used for flash control; null when the camera is not in use. */
	private Camera camera;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	FlashlightToggle(LockscreenActivity activity) {
		this.activity = activity;
		camera = null;
	}

	/** Queries whether the flashlight is currently turned on.
	 *
	 * @param ctx Unused
	 * @return true if the camera flash mode is torch, false if it is not or no camera
	 * is open
	 */
	public boolean isTorchOn(Context ctx) {
		boolean result = false;
		if (camera != null) {
			String mode = camera.getParameters().getFlashMode();
			// The constant goes first so that a null flash mode counts as off.
			result = Camera.Parameters.FLASH_MODE_TORCH.equals(mode);
		}
		return result;
	}

	/** Turns the flashlight on or off. */
	@Override
	public void onClick(View view) {
		PackageManager pm = activity.getPackageManager();
		if (pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)) {
			if (camera == null) {
				// The camera stays open while the torch is lit and is reopened on the next click
				// only after being released below.
				camera = Camera.open();
			}

			if (!this.isTorchOn(view.getContext())) {
				view.setSelected(true);
				Camera.Parameters param = camera.getParameters();
				param.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(param);
				// Preview starts after torch mode is set. The camera is held until the next click
				// turns it off or release() runs when the lockscreen is destroyed.
				camera.startPreview();
			} else {
				view.setSelected(false);
				try {
					Camera.Parameters param = camera.getParameters();
					param.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
					camera.setParameters(param);
					camera.stopPreview();
				} finally {
					// This runs in finally, so the camera is released even if setting parameters
					// throws. Clearing the field makes the next click open it again.
					camera.release();
					camera = null;
				}
			}
		} else {
			Toast.makeText(activity.getApplicationContext(), "Flash not available",
					Toast.LENGTH_SHORT).show();
		}
	}

	/** Releases the camera, and with it the torch, when the lockscreen goes away. */
	void release() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}
}
