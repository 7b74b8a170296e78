/*
 * Lazily created, process-wide BitmapUtils loaders from the xUtils library: one with the default
 * cache, others with their own disk cache folders under the download path. Each getter builds its
 * instance on first call and returns that same one afterwards.
 */
package com.zenroro.help.util;

import android.content.Context;

import com.lidroid.xutils.BitmapUtils;
import com.zenroro.help.manager.InitConfig;

import java.io.File;

public class BitmapHelp {
	private BitmapHelp() {
	};

	private static BitmapUtils bitmapUtils;
	private static BitmapUtils bottom;
	private static BitmapUtils folder, lock;
	private static final String mBottomCache = InitConfig.DOWN_LOAD_PATH
			+ "wall_cache" + File.separator;
	private static final String mFolderCache = InitConfig.DOWN_LOAD_PATH
			+ "folder_cache" + File.separator;
	private static final String mWallCache = InitConfig.DOWN_LOAD_PATH
			+ "wall_cache" + File.separator;

	private static final String mLockCache = InitConfig.DOWN_LOAD_PATH
			+ "lock_cache" + File.separator;

	/**
	 * Only the context of the first call is used; later callers get the cached instance whatever
	 * context they pass.
	 */
	public static BitmapUtils getBitmapUtils(Context appContext) {
		if (bitmapUtils == null) {
			bitmapUtils = new BitmapUtils(appContext);
		}
		return bitmapUtils;
	}

	/**
	 * 加载底部tab
	 */
	public static BitmapUtils getBottom(Context appContext) {
		if (bottom == null) {
			bottom = new BitmapUtils(appContext, mBottomCache);
		}
		return bottom;
	}
	/**
	 * 加载相簿banner
	 */
	public static BitmapUtils getFolder(Context appContext) {
		if (folder == null) {
			folder = new BitmapUtils(appContext, mFolderCache);
		}
		return folder;
	}

}
