/*
 * Wraps android.util.Log at debug and info levels. Every overload does nothing unless
 * BrariLiaApplication.APP_ENABLE_DEBUG is true, and overloads without a tag log under TAG.
 */
package com.brarilia.mobile.utils;

import android.util.Log;

import com.brarilia.mobile.preference.BrariLiaApplication;

public class LogUtils {
	
	/**
	 * Default tag for the overloads that take none, such as the "-->" response lines that
	 * HttpUtils logs.
	 */
	public static final String TAG = "BrariLia";
	
	public static void debug(String message){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.d(TAG, message);
		}
	}
	
	public static void debug(String tag , String message){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.d(tag, message);
		}
	}
	
	public static void debug(String message , Exception e){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			// Log.d appends the exception's stack trace to the entry.
			Log.d(TAG , message , e);
		}
	}
	
	public static void debug(String tag , String message , Exception e){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.d(tag , message , e);
		}
	}
	
	public static void info(String message){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.i(TAG, message);
		}
	}
	
	public static void info(String tag , String message){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.i(tag, message);
		}
	}
	
	public static void info(String message , Exception e){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.i(TAG , message , e);
		}
	}
	
	public static void info(String tag , String message , Exception e){
		if(BrariLiaApplication.APP_ENABLE_DEBUG){
			Log.i(tag , message , e);
		}
	}
}
