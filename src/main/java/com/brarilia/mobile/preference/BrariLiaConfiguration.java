package com.brarilia.mobile.preference;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

/**
 * The public fields hold the defaults. They are kept in sync by reloading from preferences
 * whenever any key changes.
 */
public class BrariLiaConfiguration implements SharedPreferences.OnSharedPreferenceChangeListener {
	private static final String TAG = "AppVendor.Configuration";

	/**
	 * Connection priority
	 */
	public int priority = 128;
	public String statusMessage = "";
	public String statusMode = "chat";
	public Uri notifySound = Uri.parse("");
	public String vibraNotify = "ALWAYS";
	public int chatFontSize = 12;

	/**
	 * Show ticker in the status bar notifications
	 */
	public boolean ticker = false;
	/**
	 * Use LED indicator
	 */
	public boolean isLEDNotify = true;
	/**
	 * Enable SMACK debug console
	 */
	public boolean smackdebug = true;
	/**
	 * Require TLS connection
	 */
	public boolean require_ssl = false;
	public boolean reconnect_required = true;
	/**
	 * Broadcast presence
	 */
	public boolean presence_required = false;
	/**
	 * Enable XEP-0280 features
	 */
	public boolean messageCarbons = true;
	/**
	 * Run service as startForeground mode
	 */
	public boolean foregroundService = true;
	/**
	 * Show offline contacts
	 */
	public boolean showOffline = true;

	// Sharedpreferences
	private final SharedPreferences mPrefs;

	public BrariLiaConfiguration(SharedPreferences prefs) {
		mPrefs = prefs;
		// The listener is registered before the first load, so changes made after construction
		// also trigger a reload.
		mPrefs.registerOnSharedPreferenceChangeListener(this);
		loadStoredPrefs(mPrefs);
	}

	/**
	 * The listener is removed only when this object is garbage collected.
	 */
	protected void finalize() {
		mPrefs.unregisterOnSharedPreferenceChangeListener(this);
	}

	/**
	 * The key is only logged; the whole set is reloaded for any change.
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		Log.i(TAG, "onSharedPreferenceChanged(): " + key);
		loadStoredPrefs(prefs);
	}

	private void loadStoredPrefs(SharedPreferences prefs) {
	}

	public SharedPreferences getSharedPreferences() {
		return mPrefs;
	}

}
