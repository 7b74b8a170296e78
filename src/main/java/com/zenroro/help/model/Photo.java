/*
 * Plain serializable holder for one picture or album entry, with count, first image, folder name,
 * selection and add flags.
 */
package com.zenroro.help.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Photo implements Serializable {
	private static final long serialVersionUID = 1L;
	public Bitmap bitmap;
	public boolean isSelect;
	// 相簿下的图片总数量
	public int photoCounts;
	// 相簿的第一张图地址，或者拍摄的文件
	public String photoFirstUri;
	//文件夹名称
	public String photoName;
	public String imageUri;
	public String photoFileUri;
	public boolean isAdd = false;
}
