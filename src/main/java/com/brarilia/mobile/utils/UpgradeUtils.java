/*
 * Downloads a file into the app's external folder on a worker thread. Then, on the main looper, it
 * hands the file to the package installer through an ACTION_VIEW intent.
 */
package com.brarilia.mobile.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.brarilia.mobile.preference.BrariLiaApplication;

import java.io.File;

/**
 * Downloads the new APK and opens the package installer on it.
 */
public class UpgradeUtils {

	private final Context mContext;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public UpgradeUtils(Context context) {
		mContext = context;
	}

	public void startUpgrade(int level, final String url, String fileName) {
		// The file name is appended directly to APP_EXT_PATH, so that path has to end with a
		// separator for the file to land inside the folder.
		final File file = new File(BrariLiaApplication.APP_EXT_PATH + fileName);
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpUtils.httpDownloadFile(url, file.getAbsolutePath(), null);
				// Whether the installer opens depends only on the file existing once the download
				// call has returned.
				if (file.exists()) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							Intent intent = new Intent(Intent.ACTION_VIEW);
							intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
							// NEW_TASK is required because mContext may be an application context
							// rather than an Activity.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}
					});
				}
			}
		}).start();
	}
}
