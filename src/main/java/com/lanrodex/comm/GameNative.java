/*
 * Static device queries for script, all using the context stored by setContext, which
 * GameActivity.onCreate sets; calling them earlier throws. Memory results are whole megabytes,
 * truncated.
 */
package com.lanrodex.comm;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.util.Log;

public class GameNative {
	public static Context context = null;

	public static void setContext(Context ct) {
		context = ct;
	}

	public static boolean getNetWorkIsUsefull() {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		boolean isAvailable = false;
		// Checks availability rather than connection, so a network that can be brought up still
		// counts as usable.
		if (connectivityManager.getActiveNetworkInfo() != null) {
			isAvailable = connectivityManager.getActiveNetworkInfo().isAvailable();
		} else {
			isAvailable = false;
		}
		return isAvailable;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static int getTotalMemory() {
		
		// Stays 1 below API 16, where MemoryInfo has no totalMem.
		int memSize = 1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			activityManager.getMemoryInfo(mi);
			Log.e("totalMemory", "TotalMemory");
			// Converts bytes to megabytes by truncation; for example, 3,000,000,000 bytes gives
			// 2861.
			memSize = (int) (mi.totalMem/(1024 * 1024));  
		}
	
		return memSize;
	}
	
	public static int getAvailMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		int availableMegs = (int) (mi.availMem / 1048576L);  
		return availableMegs;
	}

	public static int getUsedMemorySize() {
		long freeSize = 0L;
		long totalSize = 0L;
		// If reading the runtime throws, -1 survives and -1 / 1048576 in long division gives 0.
		// The value covers this process's Java heap, not the device.
		long usedSize = -1L;
		try {
			Runtime runtime = Runtime.getRuntime();
			freeSize = runtime.freeMemory();
			totalSize = runtime.totalMemory();
			usedSize = totalSize - freeSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return (int) (usedSize / 1048576L);
	}

}
