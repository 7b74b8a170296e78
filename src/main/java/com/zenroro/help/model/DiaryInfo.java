/*
 * Diary entry record whose times and uptime decide whether it still needs uploading.
 */
package com.zenroro.help.model;

public class DiaryInfo {
	// 本地id
	public long id;
	public String title;
	public String content;
	public String image;
	public long createtime;
	public long updatetime;
	public long diaryId;
	// 最后上传时的updatetime，0为未上传
	public long uptime;
	// 1:已删除
	public int isdelete;
}
