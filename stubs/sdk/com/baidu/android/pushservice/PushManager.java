/*
 * Tests read registered builders back from sBuilders, which the SDK doesn't expose.
 */
package com.baidu.android.pushservice;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Baidu push SDK, which can't be had here. It sends and receives nothing: it
 * keeps the api key it was started with and the notification builders by id.
 */
public class PushManager {

	static String sApiKey;
	public static final Map<Integer, CustomPushNotificationBuilder> sBuilders = new HashMap<Integer, CustomPushNotificationBuilder>();

	public static void startWork(Context context, int loginType, String apiKey) {
		sApiKey = apiKey;
	}

	public static void setNotificationBuilder(Context context, int id, CustomPushNotificationBuilder builder) {
		sBuilders.put(id, builder);
	}
}
