/*
 * Settings screen for the lock feature, backed by the "jugu" preferences file. onCreate loads the
 * preference XML into that file, registers the activity as change listener and runs the handler
 * once with a null key to apply stored state. It then wires the PIN, wallpaper and rate listeners
 * and adds the appbrain layout into ad_container. onSharedPreferenceChanged starts or stops
 * MainService and toggles the keyguard on every change, and it enables PIN change or deletes the
 * stored PIN. The image picker result returns through onActivityResult with request code 1.
 */
package com.zenrira.ios.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ironsource.mobilcore.MobileCore;
import com.zenrira.ios.theme.lock.MainService;

public class SettingsActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * Resolves a content Uri to a file path by reading the MediaStore DATA column. It returns null
	 * when there is no cursor, the column is missing or there are no rows, so callers must handle
	 * null.
	 */
	public String getPathFromUri(Uri uri) {
		String[] filePathColumn = { MediaStore.Images.Media.DATA };
		
		Cursor cursor = managedQuery(uri, filePathColumn, null, null, null);
		int col = (cursor == null) ? -1 : cursor.getColumnIndex(MediaStore.Images.Media.DATA);
		if (col < 0 || !cursor.moveToFirst()) {
			return null;
		}
		return cursor.getString(col);		
	}
	
	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data){
		// Only RESULT_OK is handled, so a cancelled picker leaves every preference unchanged.
		if(resultCode == Activity.RESULT_OK){
			switch(requestCode){
			// Code 1 is the request code CustomWallpaperPickerListener uses for the image chooser.
			case 1:
				Uri selectedImage = data.getData();
				String path = getPathFromUri(selectedImage);
				// With no resolvable path the list keeps its previous value, since the listener
				// had refused "custom".
				if (path == null) {
					break;
				}
				ListPreference lockWallpaperListPreference = (ListPreference)findPreference(getString(R.string.preferences_lock_wallpaper_key));
				// ListPreference.setValue does not call the change listener, so storing "custom"
				// here does not reopen the picker.
				lockWallpaperListPreference.setValue("custom");
				SharedPreferences mySharedPreferences = getSharedPreferences("jugu", Activity.MODE_PRIVATE);
				SharedPreferences.Editor prefsPrivateEditor = mySharedPreferences.edit();
				prefsPrivateEditor.putString(getString(R.string.preferences_lock_wallpaper_custom_key), path);
				prefsPrivateEditor.commit();
				break;
			default:
				break;
			}
		}
		
	}
	
	@Override
	public void onBackPressed () {
		//Show the offer wall with the callback
		MobileCore.showOfferWall(this, new OfferWallCloseCallback(this));
	}

	/**
	 * One instance serves three callers: the PIN change preference, the missing-PIN check in
	 * onSharedPreferenceChanged, and PinDialogOkListener when it asks again.
	 */
	Preference.OnPreferenceClickListener pinChangeClickListener = new PinChangePreferenceListener(this);

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.settings);
        // This must come before addPreferencesFromResource so the preference widgets read and
        // write "jugu", the same file every getSharedPreferences("jugu") call here uses.
        getPreferenceManager().setSharedPreferencesName("jugu");
        this.addPreferencesFromResource(R.xml.preferences);
        
        SharedPreferences sharedPreferences = getSharedPreferences("jugu", Activity.MODE_PRIVATE);
        
        sharedPreferences.registerOnSharedPreferenceChangeListener(this);
        // Registering before this call means the initial pass and every later change go through
        // the same logic; the null key skips the wallpaper branch.
        onSharedPreferenceChanged(sharedPreferences, null);

        findPreference(getString(R.string.preferences_lock_pin_change_key)).setOnPreferenceClickListener(pinChangeClickListener);

        ListPreference launchWallpaperListPreference = (ListPreference)findPreference(getString(R.string.preferences_launch_wallpaper_key));
        launchWallpaperListPreference.setOnPreferenceChangeListener(new WallpaperPreferenceListener(this));

        ListPreference lockWallpaperListPreference = (ListPreference)findPreference(getString(R.string.preferences_lock_wallpaper_key));
        lockWallpaperListPreference.setOnPreferenceChangeListener(new CustomWallpaperPickerListener(this));
        
        
        Preference rateButton = findPreference(getString(R.string.preferences_rate_key));
        rateButton.setOnPreferenceClickListener(new MarketRatePreferenceListener(this));
        
        
        LayoutInflater inflater = getLayoutInflater(); //Get the inflate object
        View appBrainView = inflater.inflate(R.layout.appbrain, null); // Get the xml
        ViewGroup parentLayout = (ViewGroup) findViewById(R.id.ad_container);
        // This assumes the settings layout contains a ViewGroup with id ad_container; otherwise
        // parentLayout is null.
        parentLayout.addView(appBrainView); // Add the view to the container

    }
	
	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Runs on every change, whatever the key, so even unrelated changes re-run the service and
	 * keyguard logic.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Intent myService = new Intent(this,MainService.class);
        boolean lockEnabled = sharedPreferences.getBoolean(getString(R.string.preferences_lock_enabled_key), false);
        // Lock on disables the system keyguard and starts MainService; lock off re-enables it and
        // stops the service. Both act on the single lock from MyApplication.
        if (lockEnabled) {
        	((MyApplication)getApplication()).getKeyguardLock().disableKeyguard();
        	this.startService(myService);
        } else {
        	((MyApplication)getApplication()).getKeyguardLock().reenableKeyguard();
        	this.stopService(myService);
        }
        boolean lockPinEnabled = sharedPreferences.getBoolean(getString(R.string.preferences_lock_pin_enabled_key), false);
        if (lockPinEnabled) {
        	findPreference(getString(R.string.preferences_lock_pin_change_key)).setEnabled(true);
        	String lockPin = sharedPreferences.getString(getString(R.string.preferences_lock_pin_value_key), null);
        	// PIN enabled with no stored value, for example right after the box is checked, opens
        	// the PIN dialog at once; cancelling it unchecks the box again.
        	if (lockPin == null) {
        		pinChangeClickListener.onPreferenceClick(null);
        	}
        } else {
        	findPreference(getString(R.string.preferences_lock_pin_change_key)).setEnabled(false);
        	SharedPreferences.Editor editor = sharedPreferences.edit();
        	// Turning the PIN off deletes the stored value, so enabling it later always asks for a
        	// new PIN.
        	editor.remove(getString(R.string.preferences_lock_pin_value_key));
        	editor.commit();
        }
        // The key is null only on the initial call from onCreate.
        if(key != null) {
	        if(key.equals(getString(R.string.preferences_lock_wallpaper_key))) {
	        	String wallpaper = sharedPreferences.getString(getString(R.string.preferences_lock_wallpaper_key), "");
	        	if(wallpaper.equals("custom")) {
	        		
	        	}
	        }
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
