/*
 * Full-screen lock screen: onCreate builds the wallpaper, clock, optional PIN pad, swipeable
 * layers and a control center of system toggles, wiring each to listener classes that read and
 * write this activity's package-visible fields. Layers move by margin changes through slideView,
 * either at once or on a MarginAnimator thread with a follow-up Runnable. resumeState is the
 * shared signal for background threads: onResume sets 1, onPause 0 and onDestroy -1, which tells
 * SlideTextAnimator to wait or stop. unlock plays optional feedback, clears the application's
 * pinVerified flag and finishes, while onCreate sets that flag true at its end.
 */
package com.zenrira.ios.theme.lock;

import android.app.Activity;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zenrira.ios.theme.CustomLayout;
import com.zenrira.ios.theme.MyApplication;
import com.zenrira.ios.theme.R;
import com.zenrira.ios.theme.statusbar.BitmapUtil;
import com.zenrira.ios.theme.statusbar.StatusBarController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Stack;

public class LockscreenActivity extends Activity {
	RelativeLayout outerWrapper = null;
	CustomLayout innerWrapper = null;
	private RelativeLayout scrollContainer = null;
	RelativeLayout lockscreenLayout = null;
	RelativeLayout pinContainer = null;
	LinearLayout controlCenter = null;
	/**
	 * Display size in pixels, read once in onCreate and used to size the layers and the wallpaper.
	 */
	int screenWidth;
	int screenHeight;
	int controlCenterHeight;
	/**
	 * Touch and slide state shared with the touch listeners created in onCreate.
	 */
	boolean cameraTouched = false;
	int slideStartX;
	int cameraLift = 0;
	boolean controlCenterTouched = false;
	int controlCenterTop = 0;
	boolean controlCenterOpen = false;
	View controlCenterButton = null;
	boolean sliding = false;
	private StatusBarController statusBarController;
	/**
	 * Lifecycle signal for background threads: 1 resumed, 0 paused, -1 destroyed;
	 * SlideTextAnimator returns on a negative value and waits between sweeps at zero.
	 */
	int resumeState = 0;
	private MyApplication app;
	boolean pinEnabled = false;
	boolean pinEntryOpen = false;
	/**
	 * Digits entered so far, iterated oldest first; its size drives the four step indicators in
	 * updatePinSteps.
	 */
	Stack pinSteps = new Stack();
	/**
	 * Expected PIN, replaced from preferences in onCreate.
	 */
	String pinValue = "0000";
	private TextView clockView;
	private TextView periodView;
	private Thread clockThread;
	private Drawable wallpaper;
	ImageView slideTextView;
	Bitmap slideTextBitmap;
	Bitmap unlockMask;
	private boolean use24HourFormat = true;
	/**
	 * Set by slideView when an animated slide starts; PinContainerHider hides the PIN pad only
	 * while it is true.
	 */
	boolean animating = false;
	private TextView dateView;
	private FlashlightToggle flashlightToggle;

	/**
	 * Callbacks passed to slideView to run after a layer has slid away.
	 */
	Runnable hidePinRunnable = new PinContainerHider(this);
	Runnable hideControlCenterRunnable = new ControlCenterHider(this);

	/**
	 * Rounds to the integer away from zero: 2.1 gives 3, -2.1 gives -3 and 0 stays 0.
	 */
	public static int roundAwayFromZero(double x) {
		return (x == 0) ? 0 : (x > 0) ? (int) Math.ceil(x) : (int) Math.floor(x);
	}

	/**
	 * Scratch matrix handed to BitmapUtil.scaleAndCrop on each wallpaper load.
	 */
	private final Matrix matrix = new Matrix();

	/**
	 * Decodes the image with bounds taken from the screen (720x1280 passes 1280 and 921600 to
	 * BitmapUtil), then scales and crops it to exactly the screen size; a null decode yields a
	 * blank screen-sized bitmap instead, and thrown exceptions reach the caller.
	 */
	private Bitmap loadWallpaper(String path) {
		final int minSideLength = Math.max(screenWidth, screenHeight);
		final int maxNumOfPixels = screenWidth * screenHeight;
		Bitmap b = BitmapUtil.decodeFileRotated(minSideLength, maxNumOfPixels, path, null);
		if (b == null) {
			b = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
		} else if (b.getWidth() != screenWidth || b.getHeight() != screenHeight) {
			b = BitmapUtil.scaleAndCrop(matrix, b, screenWidth, screenHeight, true, true);
		}
		return b;
	}

	/**
	 * Depth-first search returning every descendant whose runtime class name equals className
	 * exactly, so subclasses are not matched; a group's descendants are added before the group
	 * itself.
	 */
	private static ArrayList findViewsByClassName(ViewGroup root, String className) {
		final ArrayList views = new ArrayList();
		final int childCount = root.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				views.addAll(findViewsByClassName((ViewGroup) child, className));
			}

			final String foundClassName = child.getClass().getName();
			if (foundClassName != null && foundClassName.equals(className)) {
				views.add(child);
			}
		}
		return views;
	}

	/**
	 * Concatenates the stacked digits bottom to top, so pushes of 1, 2, 3 give "123".
	 */
	static String pinStackToString(Stack s) {
		String result = "";
		for (Iterator localIterator = s.iterator(); localIterator.hasNext();) {
			int i = ((Integer) localIterator.next()).intValue();
			result = result + Integer.toString(i);
		}
		return result;
	}

	/**
	 * In 12-hour mode HOUR is 0 at noon and midnight and is shown as 12, so 00:05 shows 12:05 AM;
	 * 24-hour mode zero-pads the hour, so 9:05 shows 09:05, and hides the AM/PM label.
	 */
	final void updateClock() {
		int hour;
		if (use24HourFormat) {
			hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
		} else {
			hour = Calendar.getInstance().get(Calendar.HOUR);
		}
		int minute = Calendar.getInstance().get(Calendar.MINUTE);
		int period = Calendar.getInstance().get(Calendar.AM_PM);
		CharSequence dateTextSource = DateFormat.format("EEEE, MMMM d", new Date());

		if (use24HourFormat) {
			clockView.setText(String.format("%02d:%02d", hour, minute));
			periodView.setVisibility(View.GONE);
		} else {
			clockView.setText(String.format("%d:%02d", hour == 0 ? 12 : hour, minute));
			periodView.setText(period == Calendar.AM ? "AM" : "PM");
			periodView.setVisibility(View.VISIBLE);
		}
		dateView.setText(dateTextSource);
	}

	/**
	 * Vibrates and plays the unlock sound only when their preference flags are set, clears
	 * pinVerified on the shared application object, then finishes.
	 */
	public void unlock() {
		SharedPreferences prefs = getSharedPreferences("jugu", MODE_PRIVATE);
		if (prefs.getBoolean(getString(R.string.preferences_vibrate_key), false)) {
			Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			v.vibrate(50L);
		}
		if (prefs.getBoolean(getString(R.string.preferences_sound_key), false)) {
			// The player is handed to MediaCompletionReleaser, which runs when playback ends.
			final MediaPlayer sound = MediaPlayer.create(this, R.raw.unlock_sound);
			sound.setOnCompletionListener(new MediaCompletionReleaser(this));
			sound.start();
		}
		app.pinVerified = false;

		finish();
	}

	public void slideView(View view, int targetLeft, int targetTop) {
		slideView(view, targetLeft, targetTop, false, null);
	}

	/**
	 * Positions the view by its margins: left targetLeft, top targetTop, right the negative of
	 * targetLeft. Animated moves set animating and run on a new MarginAnimator thread; otherwise
	 * the margins apply at once and afterwards runs synchronously on the calling thread.
	 */
	public void slideView(View view, int targetLeft, int targetTop, boolean animated, Runnable afterwards) {
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

		int rightMargin = -targetLeft;

		if (animated) {
			animating = true;
			Thread t = new Thread(new MarginAnimator(this, view, targetTop, 0, targetLeft, rightMargin, afterwards));
			t.start();
		} else {
			params.setMargins(targetLeft, targetTop, rightMargin, 0);
			view.setLayoutParams(params);
			if (afterwards != null) {
				afterwards.run();
			}
		}
	}

	/**
	 * Lights one indicator per entered digit, so two digits turn on steps 1 and 2 and turn off 3
	 * and 4; does nothing when the PIN is disabled.
	 */
	public void updatePinSteps() {
		if (pinEnabled) {
			if (pinSteps.size() > 0) {
				((ImageView) findViewById(R.id.pin_step_1)).setImageResource(R.drawable.pin_step_on);
			} else {
				((ImageView) findViewById(R.id.pin_step_1)).setImageResource(R.drawable.pin_step_off);
			}
			if (pinSteps.size() > 1) {
				((ImageView) findViewById(R.id.pin_step_2)).setImageResource(R.drawable.pin_step_on);
			} else {
				((ImageView) findViewById(R.id.pin_step_2)).setImageResource(R.drawable.pin_step_off);
			}
			if (pinSteps.size() > 2) {
				((ImageView) findViewById(R.id.pin_step_3)).setImageResource(R.drawable.pin_step_on);
			} else {
				((ImageView) findViewById(R.id.pin_step_3)).setImageResource(R.drawable.pin_step_off);
			}
			if (pinSteps.size() > 3) {
				((ImageView) findViewById(R.id.pin_step_4)).setImageResource(R.drawable.pin_step_on);
			} else {
				((ImageView) findViewById(R.id.pin_step_4)).setImageResource(R.drawable.pin_step_off);
			}
		}
	}

	/**
	 * Returning from a launched activity snaps the inner wrapper back to its rest position without
	 * animation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		slideView(innerWrapper, 0, 0);
	}

	/**
	 * Back never leaves this screen: it closes the PIN pad (clearing entered digits) and slides
	 * the control center below the screen when each is open, and otherwise does nothing.
	 */
	@Override
	public void onBackPressed() {
		if (this.pinEntryOpen) {
			pinEntryOpen = false;
			pinSteps.clear();
			updatePinSteps();
			slideView(lockscreenLayout, 0, 0, true, this.hidePinRunnable);
		}
		if (this.controlCenterOpen) {
			slideView(controlCenter, 0, screenHeight, true, hideControlCenterRunnable);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lockscreen);

		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		controlCenterHeight = (int) getResources().getDimension(R.dimen.control_center_height);

		outerWrapper = (RelativeLayout) findViewById(R.id.outer_wrapper);
		innerWrapper = (CustomLayout) findViewById(R.id.inner_wrapper);

		scrollContainer = (RelativeLayout) findViewById(R.id.scroll_container);
		lockscreenLayout = (RelativeLayout) findViewById(R.id.lockscreen);

		controlCenter = (LinearLayout) findViewById(R.id.control_center_container);

		// Settings come from the "jugu" file that BootReceiver also reads; the clock is 24-hour
		// unless the stored format is something other than "24".
		SharedPreferences prefs = getSharedPreferences("jugu", MODE_PRIVATE);
		pinEnabled = prefs.getBoolean(getString(R.string.preferences_lock_pin_enabled_key), false);
		pinValue = prefs.getString(getString(R.string.preferences_lock_pin_value_key), "0000");
		use24HourFormat = prefs.getString(getString(R.string.preferences_time_format_key), "24").equals("24");

		// Fullscreen hides the system status bar, and StatusBarController drives the in-layout
		// replacement shown below; its receivers are unregistered in onDestroy.
		statusBarController = new StatusBarController(this, false);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		statusBarController.start();
		statusBarController.registerReceivers();
		findViewById(R.id.status_bar_ct).setVisibility(View.VISIBLE);
		String wallpaperSetting = getString(R.string.preferences_lock_wallpaper_default);
		wallpaperSetting = prefs.getString(getString(R.string.preferences_lock_wallpaper_key), wallpaperSetting);
		// "custom" means a file path stored under a second key; any load failure falls back to the
		// first built-in background, as does an unrecognized setting.
		if (wallpaperSetting.equals("custom")) {
			wallpaperSetting = getString(R.string.preferences_lock_wallpaper_default);
			wallpaperSetting = prefs.getString(getString(R.string.preferences_lock_wallpaper_custom_key), wallpaperSetting);
			try {
				Bitmap wallpaperBitmap = loadWallpaper(wallpaperSetting);
				wallpaper = new BitmapDrawable(getResources(), wallpaperBitmap);
			} catch (Exception e) {
				wallpaper = getResources().getDrawable(R.drawable.main_bg);
			}
		} else if (wallpaperSetting.equals("wallpaper2")) {
			wallpaper = getResources().getDrawable(R.drawable.main_bg2);
		} else if (wallpaperSetting.equals("wallpaper3")) {
			wallpaper = getResources().getDrawable(R.drawable.main_bg3);
		} else if (wallpaperSetting.equals("wallpaper4")) {
			wallpaper = getResources().getDrawable(R.drawable.main_bg4);
		} else {
			wallpaper = getResources().getDrawable(R.drawable.main_bg);
		}

		innerWrapper.setBackgroundDrawable(this.wallpaper);
		innerWrapper.setEnableDarkPaint(true);

		// The camera button is also handed to the outer swipe listener later, so both see its
		// touches.
		final ImageView cameraButton = (ImageView) findViewById(R.id.camera_btn);
		cameraButton.setOnTouchListener(new TouchDownTracker(this));

		controlCenterButton = findViewById(R.id.control_center_btn);
		controlCenterButton.setOnTouchListener(new ShowOnTouchListener(this));

		View controlCenterBrightnessBtn = findViewById(R.id.cc_top_btn);
		controlCenterBrightnessBtn.setOnTouchListener(new PressStateTracker(this));
		controlCenter.setOnTouchListener(new TouchBlocker(this));

		// Inner wrapper is fixed to screen height and the lockscreen to screen width, and the
		// control center starts with its top margin at screen height, just below the visible area,
		// ready to slide up.
		RelativeLayout.LayoutParams paramsInner = (RelativeLayout.LayoutParams) this.innerWrapper.getLayoutParams();
		paramsInner.height = this.screenHeight;
		this.innerWrapper.setLayoutParams(paramsInner);

		RelativeLayout.LayoutParams paramsLockscreen = (RelativeLayout.LayoutParams) this.lockscreenLayout
				.getLayoutParams();
		paramsLockscreen.width = this.screenWidth;
		this.lockscreenLayout.setLayoutParams(paramsLockscreen);

		RelativeLayout.LayoutParams paramsControl = (RelativeLayout.LayoutParams) this.controlCenter.getLayoutParams();
		paramsControl.topMargin = this.screenHeight;
		this.controlCenter.setLayoutParams(paramsControl);
		this.controlCenter.setVisibility(View.VISIBLE);
		// The PIN pad is inflated only when enabled, so pinContainer stays null otherwise; it
		// starts with right margin screenWidth, and every exact Button inside its button container
		// reports to one shared PinDigitListener.
		if (this.pinEnabled) {
			View pinView = getLayoutInflater().inflate(R.layout.pin_unlock, null);
			this.scrollContainer.addView(pinView);

			this.pinContainer = ((RelativeLayout) findViewById(R.id.pin_container));
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.pinContainer.getLayoutParams();
			params.width = this.screenWidth;
			params.rightMargin = this.screenWidth;
			this.pinContainer.setLayoutParams(params);
			this.pinContainer.setVisibility(View.VISIBLE);

			PinDigitListener digitListener = new PinDigitListener(this);
			ArrayList allButtons = findViewsByClassName((ViewGroup) findViewById(R.id.pin_btn_container), Button.class
					.getName());
			for (Iterator localIterator = allButtons.iterator(); localIterator.hasNext();) {
				View b = (View) localIterator.next();
				b.setOnClickListener(digitListener);
			}

		}

		this.outerWrapper.setOnTouchListener(new SwipeTouchListener(this, cameraButton));
		Typeface clockTypeFace = Typeface.createFromAsset(getAssets(), "fonts/clock.ttf");
		this.clockView = ((TextView) findViewById(R.id.clock_big));
		this.clockView.setTypeface(clockTypeFace);

		Typeface smallTypeFace = Typeface.createFromAsset(getAssets(), "fonts/small.ttf");
		this.dateView = ((TextView) findViewById(R.id.date));
		this.dateView.setTypeface(smallTypeFace);

		this.periodView = ((TextView) findViewById(R.id.period));
		this.periodView.setTypeface(smallTypeFace);
		if (this.pinEnabled) {
			TextView enterPasscodeTextView = (TextView) findViewById(R.id.enter_passcode);
			enterPasscodeTextView.setTypeface(smallTypeFace);

			TextView cancelTextView = (TextView) findViewById(R.id.cancel_btn);
			cancelTextView.setTypeface(smallTypeFace);
			cancelTextView.setOnClickListener(new BackButtonListener(this));
		}
		Typeface bigTypeFace = Typeface.createFromAsset(getAssets(), "fonts/big.ttf");
		this.slideTextView = ((ImageView) findViewById(R.id.slide_text));
		this.slideTextBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.slide_text);

		this.unlockMask = BitmapFactory.decodeResource(getResources(), R.drawable.unlock_text_mask);

		// The slide-text shimmer runs on its own thread until resumeState turns negative in
		// onDestroy.
		Thread slideTextThread = new Thread(new SlideTextAnimator(this));
		slideTextThread.start();
		ImageView airplaneModeButton = (ImageView) findViewById(R.id.air_btn);
		airplaneModeButton.setOnClickListener(new AirplaneToggleListener(this));

		// Each toggle button's selected state is seeded from the current system state so the
		// listeners' flip logic starts in step.
		boolean isAirplaneModeOn = Settings.System.getInt(getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) == 1;
		airplaneModeButton.setSelected(isAirplaneModeOn);

		WifiManager wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		ImageView wifiButton = (ImageView) findViewById(R.id.wifi_btn);
		wifiButton.setOnClickListener(new WifiToggleListener(this, wifiManager));
		wifiButton.setSelected(wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED);
		BluetoothAdapter bluetoothAdapter;
		// A device without an adapter yields null here; the exception from isEnabled lands in the
		// catch, which hides the button after its listener was attached.
		try {
			bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

			final ImageView bluetoothButton = (ImageView) findViewById(R.id.bt_btn);
			bluetoothButton.setOnClickListener(new BluetoothToggleListener(this, bluetoothAdapter));
			bluetoothButton.setSelected(bluetoothAdapter.isEnabled());
		} catch (Exception e) { // not all devices have bluetooth ...
			final ImageView bluetoothButton = (ImageView) findViewById(R.id.bt_btn);
			bluetoothButton.setVisibility(View.GONE);
		}

		AudioManager audioManager = (AudioManager) getBaseContext().getSystemService(AUDIO_SERVICE);
		ImageView silentButton = (ImageView) findViewById(R.id.silent_btn);
		silentButton.setOnClickListener(new RingerToggleListener(this, audioManager));
		// Vibrate counts as silent, matching RingerToggleListener, which switches any non-normal
		// mode back to normal.
		boolean silence = audioManager.getRingerMode() == AudioManager.RINGER_MODE_SILENT
				|| audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE;
		silentButton.setSelected(silence);

		SeekBar brightnessBar = (SeekBar) findViewById(R.id.brightness_slider);
		brightnessBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
		// The slider mirrors system brightness only in manual mode, so 128 of 255 gives progress
		// 50; in automatic mode it keeps its layout default.
		try {
			if (Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL) {
				brightnessBar.setProgress((int) (100F * ((float) Settings.System.getInt(getContentResolver(),
						Settings.System.SCREEN_BRIGHTNESS) / 255F)));
			}
		} catch (Settings.SettingNotFoundException e1) {
		}

		// buttons
		ImageView flashButton = (ImageView) findViewById(R.id.flash_btn);
		// Kept in a field so onDestroy can release it.
		flashlightToggle = new FlashlightToggle(this);
		flashButton.setOnClickListener(flashlightToggle);
		ImageView camButton = (ImageView) findViewById(R.id.camera_btn2);
		camButton.setOnClickListener(new CameraAppLauncher(this));
		ImageView calcButton = (ImageView) findViewById(R.id.calc_btn);
		calcButton.setOnClickListener(new CalculatorAppLauncher(this));
		ImageView stopwatchButton = (ImageView) findViewById(R.id.stopwatch_btn);
		stopwatchButton.setOnClickListener(new ClockAppLauncher(this));

		// pinVerified is set only after setup completes; unlock clears it.
		app = (MyApplication) getApplication();
		app.pinVerified = true;
	}

	/**
	 * Releases receivers and the flashlight; resumeState -1 stops the slide-text thread once its
	 * current sweep ends.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		statusBarController.unregisterReceivers();
		flashlightToggle.release();
		resumeState = -1;
	}

	/**
	 * While paused, the window is flagged to dismiss and show over the keyguard and the system
	 * keyguard is disabled; resumeState 0 makes the slide-text thread wait between sweeps.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD,
				WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
				WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
		KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		resumeState = 0;
	}

	/**
	 * Disables the system keyguard again, and starts a ClockTickThread unless one is still alive,
	 * in which case the clock is only refreshed at once.
	 */
	@Override
	public void onResume() {
		super.onResume();
		KeyguardManager.KeyguardLock keyguardLock = ((KeyguardManager) getSystemService(KEYGUARD_SERVICE)).newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		resumeState = 1;

		if (clockThread != null && clockThread.isAlive()) {
			updateClock();
		} else {
			clockThread = new ClockTickThread(this);
			clockThread.start();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
