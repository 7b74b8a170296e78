/*
 * Builds the app's folder path on external storage, ending in a separator so names can be appended
 * directly.
 */
package com.zenroro.help.manager;

import android.os.Environment;

import java.io.File;

public class InitConfig {
	// 应用在外部存储上的文件夹
	public static final String DOWN_LOAD_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ File.separator + "zenroro" + File.separator;
}
