/*
 * Holds the downloaded-app record: package, URL, file path, time and update state.
 */
package com.zenroro.help.model;

public class AppWall {
	// 已下载的应用
	public static class DBAppWall {
		public long id;
		public String appName;
		public String packageName;
		public String appUrl;
		public String appPath;
		public long time;
		// 0:已下载；1:已更新
		public int updataState;
	}
}
