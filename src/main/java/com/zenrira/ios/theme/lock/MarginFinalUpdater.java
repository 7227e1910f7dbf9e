package com.zenrira.ios.theme.lock;

import com.zenrira.ios.theme.R;

/** Applies the final margin values once the animation completes. */
class MarginFinalUpdater implements Runnable {
	/** The animator holding the target margins to apply. */
	final MarginAnimator animator;

	/** The constructor
	 *
	 * @param parent The margin animator driving this final step
	 */
	MarginFinalUpdater(MarginAnimator parent) {
		this.animator = parent;
	}

	/** Applies the final top and left margins to the view. */
	@Override
	public void run() {
		// Only the left and top targets are applied, matching the per-tick updates.
		animator.activity.slideView(animator.view, animator.targetLeftMargin,
				animator.targetTopMargin);

		// This repeats the per-tick logic, so the last frame lands exactly on the target.
		if (animator.view.getId() == R.id.lockscreen
				&& animator.targetLeftMargin >= 0) {
			// A target equal to screenWidth gives ratio 1.0. Larger targets are clamped to 1.0.
			float ratio = Math.min(animator.activity.screenWidth,
					Math.max(animator.targetLeftMargin, 0.0f)) / animator.activity.screenWidth;

			animator.activity.innerWrapper.setRatio(ratio);

			if (animator.activity.pinEnabled) {
				/* The pin container sits one screen width to the left of
				 * the lockscreen and follows its left margin. */
				animator.activity.slideView(animator.activity.pinContainer,
						-animator.activity.screenWidth + animator.targetLeftMargin,
						animator.targetTopMargin);
			}
		}
	}
}
