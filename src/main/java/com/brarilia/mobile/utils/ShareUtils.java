/*
 * Builds share links for the app's API host and starts the system share sheet for plain text.
 */
package com.brarilia.mobile.utils;

import android.app.Activity;
import android.content.Intent;

import com.brarilia.mobile.R;
import com.brarilia.mobile.preference.BrariLiaApplication;

public class ShareUtils {

	/**
	 * Opens the system share chooser with the text and the URL; the image URL is not sent.
	 */
	public static void shareSNS(Activity activity, String text, String url, String imageUrl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text + "\n" + url);
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.brarilia_share)));
	}

	public static String getShareUrl(String base64Id) {
		// The id is appended as given, with no URL-encoding, after the API host and the share
		// path.
		return BrariLiaApplication.API_HTTP_HOST + "/en/share?sid=" + base64Id;
	}
}
