package com.zenrira.ios.theme.lock;

import com.zenrira.ios.theme.R;

/** Applies an intermediate margin value on each animation tick. */
class MarginStepUpdater implements Runnable {
	/** The animator whose lockscreen host supplies context. */
	final MarginAnimator animator;
	/** The intermediate left margin for this tick. */
	final int leftMargin;
	/** The intermediate top margin for this tick. */
	final int topMargin;

	/** The constructor
	 *
	 * @param parent The margin animator driving this step
	 * @param countL The intermediate left margin for this tick
	 * @param countT The intermediate top margin for this tick
	 */
	MarginStepUpdater(MarginAnimator parent, int countL, int countT) {
		this.animator = parent;
		leftMargin = countL;
		topMargin = countT;
	}

	/** Applies the current intermediate margins to the view and updates the lockscreen
	 * layout parallax when the lockscreen layout is the one being animated.
	 */
	@Override
	public void run() {
		// Only left and top are applied, through the two-margin slideView overload.
		animator.activity.slideView(animator.view, leftMargin, topMargin);

		// Parallax and the pin container follow only the lockscreen view, and only at non-negative
		// offsets.
		if (animator.view.getId() == R.id.lockscreen && leftMargin >= 0) {
			// The ratio is clamped to 0..1 in float math. For example, width 1080 and margin 540
			// give 0.5.
			float ratio = Math.min(animator.activity.screenWidth,
					Math.max(leftMargin, 0.0f)) / animator.activity.screenWidth;

			animator.activity.innerWrapper.setRatio(ratio);

			if (animator.activity.pinEnabled) {
				/* The pin container sits one screen width to the left of
				 * the lockscreen and follows its left margin. */
				animator.activity.slideView(animator.activity.pinContainer,
						-animator.activity.screenWidth + leftMargin, topMargin);
			}
		}
	}
}
