/*
 * Reports device memory in bytes. Available memory comes from the system ActivityManager's
 * MemoryInfo, and total memory comes from the first line of /proc/meminfo.
 */
package com.brarilia.mobile.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MemUtils {

	/**
	 * 可用内存, in bytes.
	 */
	public static long getUnUseMemory(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		return info.availMem;
	}

	/**
	 * 总内存, in bytes, from the MemTotal line of /proc/meminfo (given there in kB).
	 */
	public static long getTotalMemory() throws IOException {
		BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"));
		try {
			String line = reader.readLine();
			// Each run of non-digits is removed and the kB figure is multiplied by 1024, so a line
			// reading "MemTotal: 2048 kB" gives 2097152.
			return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
		} finally {
			reader.close();
		}
	}
}
