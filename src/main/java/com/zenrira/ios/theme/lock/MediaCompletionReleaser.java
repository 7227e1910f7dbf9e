package com.zenrira.ios.theme.lock;

import android.media.MediaPlayer;

/** Cleans up the {@link MediaPlayer} once playback is done, freeing its resources. */
class MediaCompletionReleaser implements MediaPlayer.OnCompletionListener {
	/** The lockscreen activity that owns the media player. */
	final LockscreenActivity activity;

	/** The constructor
	 *
	 * @param activity An instance of the {@link LockscreenActivity} that will use this
	 */
	MediaCompletionReleaser(LockscreenActivity activity) {
		this.activity = activity;
	}

	/** Releases the {@link MediaPlayer} object after playback completes.
	 *
	 * @param player The player that has completed
	 */
	@Override
	public void onCompletion(MediaPlayer player) {
		// A released player cannot be started again, so later playback needs a new MediaPlayer.
		player.release();
	}
}
