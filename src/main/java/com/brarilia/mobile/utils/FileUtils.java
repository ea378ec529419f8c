/*
 * Checks that external storage is mounted, then creates the app directory and its audios/
 * subdirectory there, returning SDCARD_OK or SDCARD_ERROR. getAudioPath builds file paths inside
 * that same audios/ directory.
 */
package com.brarilia.mobile.utils;

import android.os.Environment;

import com.brarilia.mobile.preference.BrariLiaApplication;

import java.io.File;

public class FileUtils {
	
	public static final int SDCARD_OK = 4099;
	public static final int SDCARD_SPACE_ENGOUH = 4098;
	public static final int SDCARD_ERROR = 4100;

	public static int checkSDCardStatus() {
		String state = Environment.getExternalStorageState(); // 以此API判断SD卡是否可用

		if (state.equals(Environment.MEDIA_MOUNTED)) {

			File dir1 = new File(BrariLiaApplication.APP_EXT_PATH);
			if (!dir1.exists()) {
				dir1.mkdir();
			}

			File dir2 = new File(BrariLiaApplication.APP_EXT_PATH + "audios/");
			// Only the audios/ directory decides the result. One that already exists counts as
			// success, and the return value of the parent mkdir is not checked.
			boolean flag = true;
			if (!dir2.exists()) {
				flag = dir2.mkdir();
			}

			if (flag == true) {
				return SDCARD_OK;
			} else {
				return SDCARD_ERROR;
			}

		} else {
			return SDCARD_ERROR;
		}
	}
	
	public static String getAudioPath(String md5Name) {
		return BrariLiaApplication.APP_EXT_PATH + "audios/" + md5Name;
	}
}
