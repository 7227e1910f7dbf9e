package com.zenrira.ios.theme.lock;

import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/** onClick listener shared by every number button in the pin pad.
 *
 */
class PinDigitListener implements View.OnClickListener {
	/** The lockscreen activity whose pin entry state is updated on click. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	PinDigitListener(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Adds the tapped digit to the pin entry and checks it when four digits are entered.
	 *
	 * @param view The digit button that was tapped
	 */
	@Override
	public void onClick(View view) {
		Button b = (Button) view;
		// Button text must be exactly an integer string and a String instance; otherwise the cast
		// or parseInt throws.
		activity.pinSteps.add(Integer.parseInt((String) b.getText()));

		// The entry is checked on the fourth digit. A wrong pin clears the digits; a match unlocks
		// without clearing them here.
		if (activity.pinSteps.size() >= 4) {
			String attempt = LockscreenActivity.pinStackToString(activity.pinSteps);
			if (attempt.equals(activity.pinValue)) {
				activity.unlock();
			} else {
				Toast.makeText(activity, "Wrong pin!", Toast.LENGTH_SHORT).show();
				activity.pinSteps.clear();
			}
		}

		// This runs after any clear, so a wrong pin shows an empty entry.
		activity.updatePinSteps();
	}

}
