/*
 * An Android service that does no work of its own; onBind returns null, so no client can bind to
 * it.
 */
package com.brarilia.mobile.core.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's background service; ActivityManager stops it when the app exits.
 */
public class PushService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
