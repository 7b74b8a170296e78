/*
 * Logs info and error messages under one fixed tag, only while the compile-time isDebug flag is
 * true.
 */
package com.zenroro.help.util;

import android.util.Log;

public class LogUtil {
	private static final String Tag = "secret master";
	private static final boolean isDebug = true;

	public static void logI(String msg) {
		if (isDebug) {
			Log.i(Tag, msg);
		}
	}

	public static void logE(String msg) {
		if (isDebug) {
			Log.e(Tag, msg);
		}
	}

}
