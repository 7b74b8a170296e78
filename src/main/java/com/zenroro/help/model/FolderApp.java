/*
 * Plain app record: id, name, package, download URL and icon URL.
 */
package com.zenroro.help.model;

public class FolderApp {
	public long appId;
	public String appName;
	public String packageName;
	public String appUrl;
	public String iconUrl;
}
