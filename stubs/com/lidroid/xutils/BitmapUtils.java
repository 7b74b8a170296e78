package com.lidroid.xutils;

import android.content.Context;

/**
 * Stand-in for xUtils' BitmapUtils, which no registry here serves: only the two constructors that
 * the app calls, keeping what they are given.
 */
public class BitmapUtils {
	private final Context context;
	private final String diskCachePath;

	public BitmapUtils(Context context) {
		this(context, null);
	}

	public BitmapUtils(Context context, String diskCachePath) {
		this.context = context;
		this.diskCachePath = diskCachePath;
	}
}
