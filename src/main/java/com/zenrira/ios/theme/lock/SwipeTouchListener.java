package com.zenrira.ios.theme.lock;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/** Drives swipe-based unlocking, control center opening, and camera launching
 * on the outer wrapper of the lockscreen. */
class SwipeTouchListener implements View.OnTouchListener {
	/** The lockscreen activity whose layouts and state are manipulated. */
	final LockscreenActivity activity;
	/** The image view whose height offsets the upward drag position. */
	final ImageView view;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 * @param view An image view
	 */
	SwipeTouchListener(LockscreenActivity activity, ImageView view) {
		this.activity = activity;
		this.view = view;
	}

	/** Handles drag gestures on the outer wrapper to open the control center, unlock
	 * the lock screen, and launch the camera.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// While the panel is open and the touch did not start on it, any event slides the panel
		// away and is consumed.
		if (activity.controlCenterOpen && !activity.controlCenterTouched) {
			activity.slideView(activity.controlCenter, 0,
					activity.screenHeight, true,
					activity.hideControlCenterRunnable);
			return true;
		}

		switch (event.getActionMasked()) {

		case MotionEvent.ACTION_DOWN:
			// A horizontal unlock drag starts only when no camera drag, panel drag or pin entry is
			// active. The start X is kept in slideStartX.
			if (!activity.cameraTouched && !activity.controlCenterTouched && !activity.pinEntryOpen) {
				activity.sliding = true;
				activity.slideStartX = (int) event.getX();
				if (activity.pinEnabled) {
					activity.pinContainer.setVisibility(View.VISIBLE);
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			if (activity.cameraTouched) {
				activity.cameraTouched = false;
				// The camera launches only past 65% of screen height. On a 1920 px screen that is
				// more than 1248 px.
				if (activity.cameraLift > activity.screenHeight * 0.65) {
					activity.slideView(activity.innerWrapper, 0,
							-activity.screenHeight);
					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					activity.startActivityForResult(intent, 0);
				} else {
					activity.slideView(activity.innerWrapper, 0, 0, true, null);
				}
			} else if (activity.controlCenterTouched) {
				activity.controlCenterTouched = false;
				// The panel stays open when dragged more than 70% of its height above the bottom.
				// For a 600 px panel that is over 420 px.
				if (activity.screenHeight - activity.controlCenterTop >
						activity.controlCenterHeight * 0.7) {
					activity.controlCenterOpen = true;
					activity.slideView(activity.controlCenter, 0,
							activity.screenHeight - activity.controlCenterHeight,
							true, null);
				} else {
					activity.slideView(activity.controlCenter, 0,
							activity.screenHeight, true,
							activity.hideControlCenterRunnable);
				}
			} else if (activity.sliding) {
				activity.sliding = false;
				// Unlock needs a rightward drag of at least 60% of the width. On a 1080 px screen
				// that is 648 px.
				if (event.getX() - activity.slideStartX >= activity.screenWidth * 0.6) {
					if (activity.pinEnabled) {
						activity.pinEntryOpen = true;
						activity.slideView(activity.lockscreenLayout,
								activity.screenWidth, 0, true, null);
					} else {
						activity.unlock();
					}
				} else {
					activity.slideView(activity.lockscreenLayout, 0, 0, true,
							(activity.pinEnabled ? activity.hidePinRunnable : null));
				}
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// This stops any running margin animation so the finger takes over.
			activity.animating = false;

			if (activity.cameraTouched) {
				// This is the finger's distance up from the screen bottom, less half the view's
				// height. It is clamped at 0, so the wrapper never moves down.
				activity.cameraLift = (int) (activity.screenHeight - event.getY()
						- this.view.getHeight() / 2);
				if (activity.cameraLift < 0) activity.cameraLift = 0;

				activity.slideView(activity.innerWrapper, 0, -activity.cameraLift);
				activity.outerWrapper.invalidate();
			} else if (activity.controlCenterTouched) {
				activity.controlCenterTop = (int) (event.getY() -
						activity.controlCenterButton.getHeight() / 2);
				// The panel's top is clamped so it never rises above its fully open position.
				if (activity.controlCenterTop < activity.screenHeight - activity.controlCenterHeight)
					activity.controlCenterTop = activity.screenHeight - activity.controlCenterHeight;

				activity.slideView(activity.controlCenter, 0, activity.controlCenterTop);
			} else if (activity.sliding) {
				int diff = (int) event.getX() - activity.slideStartX;

				// A leftward drag is limited to half the screen width.
				if (diff < -activity.screenWidth / 2) diff = -activity.screenWidth / 2;

				// Parallax and the pin container follow only rightward drags.
				if (diff > 0) {
					float ratio = Math.min(activity.screenWidth,
							Math.max(diff, 0.0f)) / activity.screenWidth;
					activity.innerWrapper.setRatio(ratio);
					if (activity.pinEnabled) {
						/* The pin container sits one screen width to the left of
						 * the lockscreen and follows its left margin. */
						activity.slideView(activity.pinContainer, -activity.screenWidth
								+ diff, 0);
					}
				}

				activity.slideView(activity.lockscreenLayout, diff, 0);
			}
			break;

		default:
			// Other actions, such as cancel, snap the active gesture back without animation and
			// clear its flag.
			if (activity.cameraTouched) {
				activity.slideView(activity.innerWrapper, 0, 0);
				activity.cameraTouched = false;
			} else if (activity.controlCenterTouched) {
				activity.slideView(activity.controlCenter, 0, activity.screenHeight);
				activity.controlCenterTouched = false;
				activity.controlCenter.setVisibility(View.GONE);
			} else if (activity.sliding) {
				activity.sliding = false;
				if (activity.pinEnabled) {
					activity.pinContainer.setVisibility(View.GONE);
				}
				activity.slideView(activity.lockscreenLayout, 0, 0);
			}
		}
		// Every event is consumed, so the wrapper receives the whole gesture.
		return true;
	}
}
