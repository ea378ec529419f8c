/*
 * Tracks the app's open activities in one process-wide instance so the whole app can be closed at
 * once. finishApplication brings the home screen forward, finishes each tracked activity and then
 * stops PushService, using the application it was built with.
 */
package com.brarilia.mobile.preference;

import android.app.Activity;
import android.content.Intent;

import com.brarilia.mobile.core.service.PushService;

import java.util.LinkedList;
import java.util.List;

/**
 * Keeps every activity passed to addActivity, until removeActivity, so finishApplication can close
 * them all together.
 */
public class ActivityManager {
	private static ActivityManager mInstance = null;
	private BrariLiaApplication mConfig;

	private List<Activity> activities = new LinkedList<Activity>();


	private ActivityManager(BrariLiaApplication config) {
		mConfig = config;
	}

	/**
	 * Only the first call's config is kept: later calls return the existing instance and ignore
	 * their argument.
	 */
	public static ActivityManager getInstance(BrariLiaApplication config) {
		if (mInstance == null) {
			mInstance = new ActivityManager(config);
		}
		return mInstance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	/**
	 * Called as a screen is destroyed, so the list holds only live activities.
	 */
	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	public void finishApplication() {
		
		Intent homeIntent = new Intent(Intent.ACTION_MAIN);  
        homeIntent.addCategory(Intent.CATEGORY_HOME);  
        // NEW_TASK is needed because the intent is started from the application context rather
        // than from an activity.
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK  |Intent.FLAG_ACTIVITY_CLEAR_TOP); 
        mConfig.startActivity(homeIntent);
        
		// The list is not cleared here; entries leave only through removeActivity.
		for (Activity at : activities) {
			at.finish();
		}
		
		Intent serviceIntent = new Intent(mConfig,
				PushService.class);
		serviceIntent.setAction(BrariLiaApplication.APP_SERVICE_ACTION);
		mConfig.stopService(serviceIntent);
		
	}

}
