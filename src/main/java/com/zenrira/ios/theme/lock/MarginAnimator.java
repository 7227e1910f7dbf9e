package com.zenrira.ios.theme.lock;

import android.view.View;
import android.view.ViewGroup;

/** Slides a view smoothly over the course of a few ticks using an ease-out curve. */
class MarginAnimator implements Runnable {
	/** The lockscreen activity providing context for UI thread dispatches. */
	final LockscreenActivity activity;
	/** The view whose margins will be animated toward the targets. */
	final View view;
	/** The desired top margin once the animation completes. */
	final int targetTopMargin;
	/** The desired bottom margin once the animation completes. */
	final int targetBottomMargin;
	/** The desired left margin once the animation completes. */
	final int targetLeftMargin;
	/** The desired right margin once the animation completes. */
	final int targetRightMargin;
	/** The action to run after animation finishes; may be null. */
	final Runnable endAction;

	/** The constructor
	 *
	 * @param act An instance of the {@link LockscreenActivity} that will use this
	 * @param slide The view whose margins will be changed over time
	 * @param mT The desired top margin
	 * @param mB The desired bottom margin
	 * @param mL The desired left margin
	 * @param mR The desired right margin
	 * @param ea Action to run on the UI thread once the animation ends; may be null
	 */
	MarginAnimator(LockscreenActivity act, View slide, int mT, int mB, int mL, int mR,
			Runnable ea) {
		activity = act;
		view = slide;
		this.targetTopMargin = mT;
		this.targetBottomMargin = mB;
		this.targetLeftMargin = mL;
		this.targetRightMargin = mR;
		endAction = ea;
	}

	/** Moves the margins a quarter of the remaining distance every 15 ms while the
	 * activity allows animating, then applies the final position and the end action. */
	@Override
	public void run() {
		ViewGroup.MarginLayoutParams marginsP = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		// The animation starts from the view's current margins, not from any earlier target.
		int countT = marginsP.topMargin;
		int countB = marginsP.bottomMargin;
		int countL = marginsP.leftMargin;
		int countR = marginsP.rightMargin;
		// Bottom and right are tracked only to decide when to stop. Only left and top are applied
		// to the view.
		while (countT != this.targetTopMargin || countB != this.targetBottomMargin
				|| countL != this.targetLeftMargin || countR != this.targetRightMargin) {
			// Clearing animating, as a drag move does, ends the loop early. The block below then
			// jumps straight to the target.
			if (!activity.animating) {
				break;
			}

			// Each tick moves a quarter of the remaining distance, rounded away from zero. For 100
			// px the steps are 25, 19 (of 75), 14 (of 56). The rounding must give a nonzero step
			// for any nonzero distance, or the loop never ends.
			countT -= LockscreenActivity.roundAwayFromZero(
					(countT - this.targetTopMargin) / 4.0);
			countB -= LockscreenActivity.roundAwayFromZero(
					(countB - this.targetBottomMargin) / 4.0);
			countL -= LockscreenActivity.roundAwayFromZero(
					(countL - this.targetLeftMargin) / 4.0);
			countR -= LockscreenActivity.roundAwayFromZero(
					(countR - this.targetRightMargin) / 4.0);

			// A new runnable per tick captures this tick's values, because the counters keep
			// changing on this thread.
			activity.runOnUiThread(new MarginStepUpdater(this, countL, countT));
			try {
				// About 15 ms per tick. An interrupt is ignored and the loop goes on.
				Thread.sleep(15);
			} catch (InterruptedException e) {
			}
		}

		// This is true only when the loop broke early.
		if (countT != this.targetTopMargin || countB != this.targetBottomMargin
				|| countL != this.targetLeftMargin || countR != this.targetRightMargin) {
			activity.runOnUiThread(new MarginFinalUpdater(this));
		}

		// The end action runs even when the animation was cut short.
		if (endAction != null) {
			activity.runOnUiThread(endAction);
		}
	}
}
