/*
 * Reads and writes the app's local SQLite tables for downloaded apps, folder apps, hidden image
 * and video albums, and diary entries. Every method works on one writable database that the
 * constructor opens through AppDatabaseHelper, and getInstance keeps a single AppDao after its
 * first call. Diary syncing runs as a cycle. The queryUpload methods pick pending rows by
 * comparing uptime with updatetime and isdelete. updateUploadDiaryInfo then marks rows uploaded or
 * removes them, and synchronizationDiary rebuilds the table from a supplied list. The album
 * readers seed rows from the media folder when their table is empty, then report file counts read
 * from disk.
 */
package com.zenroro.help.data;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.ThumbnailUtils;
import android.provider.MediaStore.Video.Thumbnails;

import com.zenroro.help.R;
import com.zenroro.help.model.AppWall;
import com.zenroro.help.model.DiaryInfo;
import com.zenroro.help.model.FolderApp;
import com.zenroro.help.model.Photo;
import com.zenroro.help.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新/查询/删除/插入数据
 * 
 */
@SuppressLint("NewApi")
public class AppDao {
	/**
	 * Writable database opened in the constructor; every query and write in this class goes
	 * through it.
	 */
	private SQLiteDatabase database;
	/**
	 * Instance handed out by getInstance; the Context given on later calls is not used.
	 */
	private static AppDao mAppDao;

	public AppDao(Context context) {
		// database is an instance field and is still null here, so each new AppDao opens the
		// helper once.
		if (database == null) {
			AppDatabaseHelper appDatabaseHelper = new AppDatabaseHelper(context);
			database = appDatabaseHelper.getWritableDatabase();
		}
	}

	/**
	 * The first call's context opens the database; every later call returns that same object.
	 */
	public static AppDao getInstance(Context context) {
		if (mAppDao == null) {
			mAppDao = new AppDao(context);
		}
		return mAppDao;
	}

	// 更改app的下载状态
	public boolean updateAppUploadState(AppWall.DBAppWall dbAppWall, Context context) {
		// Sets update_state to 1 on the app_info row whose app_id equals dbAppWall.id and returns
		// true whether or not a row matched.
		String sql = "update " + AppDatabaseHelper.TABLE_APPINFO
				+ " set update_state=1 where app_id=" + dbAppWall.id;
		database.execSQL(sql);
		return true;
	}

	/**
	 * Scans all app_info rows and returns the first whose package_name matches packageName
	 * ignoring case, or null when none does.
	 */
	public AppWall.DBAppWall queryDownLoad(Context context, String packageName) {
		AppWall.DBAppWall app = null;
		String sql = "select * from app_info";
		Cursor cursor = database.rawQuery(sql, null);
		if (cursor != null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				// packageName is the receiver, so a row with a null package_name simply fails the
				// comparison.
				if (packageName.equalsIgnoreCase(cursor.getString(cursor
						.getColumnIndex("package_name")))) {
					app = new AppWall.DBAppWall();
					app.id = cursor.getLong(cursor
							.getColumnIndex("app_id"));
					app.appName = cursor
							.getString(cursor
									.getColumnIndex("app_name"));
					app.packageName = cursor
							.getString(cursor
									.getColumnIndex("package_name"));
					app.appUrl = cursor
							.getString(cursor
									.getColumnIndex("app_url"));
					app.time = cursor
							.getLong(
									cursor.getColumnIndex("app_download_time"));
					app.appPath = cursor
							.getString(cursor
									.getColumnIndex("app_path"));
					app.updataState = cursor
							.getInt(
									cursor.getColumnIndex("update_state"));
					// Stops at the first match, so later rows with the same package are never
					// read.
					break;
				}
			}
		}
		cursor.close();
		return app;
	}

	// 下载app后插入数据库
	public boolean insertDownLoadApp(FolderApp app, Context context) {
		// Records the download with the current time in milliseconds and a path of appName +
		// ".apk" (appName "Foo" gives "Foo.apk"), with update_state 0; returns true when insert
		// gives a row id other than -1.
		boolean isInsert = false;
		ContentValues values = new ContentValues();
		values.put("app_name", app.appName);
		values.put("app_id", app.appId);
		values.put("app_url", app.appUrl);
		values.put("app_download_time",
				System.currentTimeMillis());
		values.put("app_path", app.appName
				+ ".apk");
		values.put("package_name",
				app.packageName);
		values.put("update_state", 0);
		long result = database.insert(AppDatabaseHelper.TABLE_APPINFO, null,
				values);
		if (result != -1) {
			isInsert = true;
		}
		return isInsert;
	}

	public boolean insertFolderApp(Context context, FolderApp app) {
		boolean insertSuccess = false;
		// Looks up appId first so that an app already in folder_ads is not written again; in that
		// case the method returns false.
		String sql = "select appId from "
				+ AppDatabaseHelper.TABLE_FOLDER_ADS + " where appId="
				+ app.appId;

		Cursor c = database.rawQuery(sql, null);
		if (c == null || !c.moveToFirst()) {
			ContentValues values = new ContentValues();
			values.put("appId", app.appId);
			values.put("appName", app.appName);
			values.put("packageName",
					app.packageName);
			values.put("appUrl", app.appUrl);
			values.put("iconUrl", app.iconUrl);
			if (database.insert(AppDatabaseHelper.TABLE_FOLDER_ADS, null,
					values) != -1) {
				insertSuccess = true;
			}
		}
		c.close();
		return insertSuccess;
	}

	/**
	 * 根据图片名或者视频名判断是否存在
	 * 
	 * @param context
	 * @param name
	 * @param types
	 *            0:图片；1:视频
	 * @return
	 */
	public boolean checkSameName(Context context, String name, int types) {
		boolean hasSame = false;
		String sql;
		Cursor c;
		// types 0 searches hide_img and any other value searches hide_video, both by an exact
		// photoName match.
		if (types == 0) {
			sql = "select * from " + AppDatabaseHelper.TABLE_HIDE_IMG
					+ " where photoName=?";
			c = database.rawQuery(sql, new String[] { name });
		} else {
			sql = "select * from " + AppDatabaseHelper.TABLE_HIDE_VIDEO
					+ " where photoName=?";
			c = database.rawQuery(sql, new String[] { name });
		}

		if (c != null) {
			if (c.moveToNext()) {
				hasSame = true;
			}
		}
		c.close();
		return hasSame;

	}

	/**
	 * 查询日记中的内容
	 * 
	 * @param context
	 * @return
	 */
	public List<DiaryInfo> queryDiaryInfo(Context context) {
		List<DiaryInfo> diaryInfos = new ArrayList<DiaryInfo>();
		// Returns diary rows with the newest createtime first.
		String sql = "select * from " + AppDatabaseHelper.TABLE_HIDE_DIARY
				+ " order by createtime desc";
		Cursor c = database.rawQuery(sql, null);
		if (c != null) {
			DiaryInfo diaryInfo;
			// Column indexes are resolved once, before the loop, and reused for every row.
			int _id = c.getColumnIndex("id");
			int title = c.getColumnIndex("title");
			int content = c.getColumnIndex("content");
			int createTime = c.getColumnIndex("createtime");
			int updateTime = c.getColumnIndex("updatetime");
			int diaryId = c.getColumnIndex("diaryId");
			int uptime = c.getColumnIndex("uptime");
			int isdelete = c.getColumnIndex("isdelete");
			int image = c.getColumnIndex("image");
			while (c.moveToNext()) {
				diaryInfo = new DiaryInfo();
				diaryInfo.id = c.getLong(_id);
				diaryInfo.title = c.getString(title);
				diaryInfo.createtime = c.getLong(createTime);
				diaryInfo.updatetime = c.getLong(updateTime);
				diaryInfo.diaryId = c.getLong(diaryId);
				diaryInfo.content = c.getString(content);
				diaryInfo.uptime = c.getLong(uptime);
				diaryInfo.isdelete = c.getInt(isdelete);
				diaryInfo.image = c.getString(image);
				// Rows flagged isdelete 1 stay in the table for queryUploadDeleteDiaryInfo but are
				// hidden from this list.
				if (diaryInfo.isdelete != 1) {
					diaryInfos.add(diaryInfo);
				}
			}
		}
		c.close();
		return diaryInfos;
	}

	/**
	 * 插入日记记录
	 * 
	 * @param context
	 * @param diaryInfo
	 */
	public boolean insertDiaryInfo(Context context, DiaryInfo diaryInfo) {
		boolean insertSuccess = false;
		// id is not put, so the AUTOINCREMENT key assigns a new local id; diaryId and uptime are
		// stored exactly as given.
		ContentValues values = new ContentValues();
		values.put("title", diaryInfo.title);
		values.put("content", diaryInfo.content);
		values.put("createtime", diaryInfo.createtime);
		values.put("updatetime", diaryInfo.updatetime);
		values.put("isdelete", diaryInfo.isdelete);
		values.put("diaryId", diaryInfo.diaryId);
		values.put("uptime", diaryInfo.uptime);
		values.put("image", diaryInfo.image);
		if (database
				.insert(AppDatabaseHelper.TABLE_HIDE_DIARY, null, values) != -1) {
			insertSuccess = true;
		}
		return insertSuccess;
	}

	/**
	 * 更新日记
	 * 
	 * @param context
	 * @param diaryInfo
	 * @return
	 */
	public boolean updateDiaryInfo(Context context, DiaryInfo diaryInfo) {
		boolean updateSuccess = false;
		// Changes only title, content, updatetime, isdelete and image for the row with this local
		// id. createtime, diaryId and uptime keep their stored values. A new updatetime with an
		// old uptime therefore makes queryUploadEditDiaryInfo return the row.
		ContentValues values = new ContentValues();
		values.put("title", diaryInfo.title);
		values.put("content", diaryInfo.content);
		values.put("updatetime", diaryInfo.updatetime);
		values.put("isdelete", diaryInfo.isdelete);
		values.put("image", diaryInfo.image);
		int result=database.update(AppDatabaseHelper.TABLE_HIDE_DIARY, values,
				"id=?", new String[] { diaryInfo.id + "" });
		if (result > 0)
		{
			updateSuccess = true;
		}
		return updateSuccess;
	}

	/**
	 * 查询还未上传过的日记（uptime为0且updatetime不为0）
	 * 
	 * @param context
	 * @return
	 */
	public List<DiaryInfo> queryUploadDiaryInfo(Context context) {
		List<DiaryInfo> diaryInfos = new ArrayList<DiaryInfo>();
		// uptime 0 marks a row that has never been uploaded.
		String sql = "select * from " + AppDatabaseHelper.TABLE_HIDE_DIARY
				+ " where uptime=0 order by id desc";
		Cursor c = database.rawQuery(sql, null);
		if (c != null) {
			DiaryInfo diaryInfo;
			int _id = c.getColumnIndex("id");
			int title = c.getColumnIndex("title");
			int content = c.getColumnIndex("content");
			int createTime = c.getColumnIndex("createtime");
			int updateTime = c.getColumnIndex("updatetime");
			int diaryId = c.getColumnIndex("diaryId");
			int uptime = c.getColumnIndex("uptime");
			int isdelete = c.getColumnIndex("isdelete");
			int image = c.getColumnIndex("image");
			while (c.moveToNext()) {
				diaryInfo = new DiaryInfo();
				diaryInfo.id = c.getLong(_id);
				diaryInfo.title = c.getString(title);
				diaryInfo.createtime = c.getLong(createTime);
				diaryInfo.updatetime = c.getLong(updateTime);
				long id = c.getLong(diaryId);
				// A row with no diaryId yet uses its local id in the returned object, e.g. id 7
				// with diaryId 0 gives diaryId 7; the table row is not changed.
				diaryInfo.diaryId = id == 0 ? diaryInfo.id : id;
				diaryInfo.content = c.getString(content);
				diaryInfo.uptime = c.getLong(uptime);
				diaryInfo.isdelete = c.getInt(isdelete);
				diaryInfo.image = c.getString(image);
				// Rows whose updatetime is 0 are left out.
				if (diaryInfo.updatetime != 0) {
					diaryInfos.add(diaryInfo);
				}
			}
		}
		c.close();
		return diaryInfos;
	}

	/**
	 * 查找出本地需要修改的记录
	 * 
	 * @param context
	 * @return
	 */
	public List<DiaryInfo> queryUploadEditDiaryInfo(Context context) {
		// Returns rows that are not deleted, were uploaded before (uptime not 0) and were edited
		// since (updatetime differs from uptime). For example, uptime 1000 with updatetime 2000 is
		// returned, while 2000 with 2000 is not.
		List<DiaryInfo> diaryInfos = new ArrayList<DiaryInfo>();
		List<DiaryInfo> queryDiaryInfo = queryDiaryInfo(context);
		if (queryDiaryInfo != null) {
			for (DiaryInfo diaryInfo : queryDiaryInfo) {
				if (diaryInfo.updatetime != diaryInfo.uptime
						&& diaryInfo.uptime != 0) {
					diaryInfos.add(diaryInfo);
				}
			}
		} else {
			return diaryInfos;
		}

		return diaryInfos;
	}

	/**
	 * 查询出需要删除的
	 * 
	 * @return
	 */
	public List<DiaryInfo> queryUploadDeleteDiaryInfo(Context context) {
		List<DiaryInfo> diaryInfos = new ArrayList<DiaryInfo>();
		// Returns every row flagged isdelete 1 with the highest local id first, whether or not it
		// was ever uploaded.
		String sql = "select * from " + AppDatabaseHelper.TABLE_HIDE_DIARY
				+ " where isdelete=1 order by id desc";
		Cursor c = database.rawQuery(sql, null);
		if (c != null) {
			DiaryInfo diaryInfo;
			int _id = c.getColumnIndex("id");
			int title = c.getColumnIndex("title");
			int content = c.getColumnIndex("content");
			int createTime = c.getColumnIndex("createtime");
			int updateTime = c.getColumnIndex("updatetime");
			int diaryId = c.getColumnIndex("diaryId");
			int uptime = c.getColumnIndex("uptime");
			int isdelete = c.getColumnIndex("isdelete");
			int image = c.getColumnIndex("image");
			while (c.moveToNext()) {
				diaryInfo = new DiaryInfo();
				diaryInfo.id = c.getLong(_id);
				diaryInfo.title = c.getString(title);
				diaryInfo.createtime = c.getLong(createTime);
				diaryInfo.updatetime = c.getLong(updateTime);
				diaryInfo.diaryId = c.getLong(diaryId);
				diaryInfo.content = c.getString(content);
				diaryInfo.uptime = c.getLong(uptime);
				diaryInfo.isdelete = c.getInt(isdelete);
				diaryInfo.image = c.getString(image);
				diaryInfos.add(diaryInfo);
			}
		}
		c.close();
		return diaryInfos;
	}

	/**
	 * 根据删除标记更新本地记录的上传时间或删除本地记录
	 * 
	 * @param context
	 * @param diaryInfos
	 * @return
	 */
	public boolean updateUploadDiaryInfo(Context context,
			List<DiaryInfo> diaryInfos) {
		boolean updateSuccess = false;
		// Returns true if any row's update or delete changed a row; an empty list returns false.
		for (DiaryInfo diaryInfo : diaryInfos) {
			// A kept row is marked uploaded by copying updatetime into uptime, which removes it
			// from both the new and the edited upload queries. A deleted row is removed from the
			// table for good.
			if (diaryInfo.isdelete == 0) {
				ContentValues values = new ContentValues();
				values.put("uptime",
						diaryInfo.updatetime);
				if (database.update(AppDatabaseHelper.TABLE_HIDE_DIARY, values,
						"id=?", new String[] { diaryInfo.id + "" }) > 0) {
					updateSuccess = true;
				}
			} else {
				if (database.delete(AppDatabaseHelper.TABLE_HIDE_DIARY, "id=?",
						new String[] { diaryInfo.id + "" }) > 0) {
					updateSuccess = true;
				}
			}
		}
		return updateSuccess;
	}

	/**
	 * 更新或删除本地数据库中的一条日记
	 * 
	 * @param context
	 * @param diaryInfo
	 */
	public void updateUploadDiaryInfo(Context context, DiaryInfo diaryInfo) {
		// Single-row form of the list version above; it does the same update or delete and reports
		// no result.
		if (diaryInfo.isdelete == 0) {
			ContentValues values = new ContentValues();
			values.put("uptime", diaryInfo.updatetime);
			database.update(AppDatabaseHelper.TABLE_HIDE_DIARY, values, "id=?",
					new String[] { diaryInfo.id + "" });
		} else {
			database.delete(AppDatabaseHelper.TABLE_HIDE_DIARY, "id=?",
					new String[] { diaryInfo.id + "" });
		}
	}

	/**
	 * 用传入的记录替换本地日记,并补上本地没有diaryId的记录
	 * 
	 * @param context
	 * @param diaryInfos
	 * @return
	 */
	public boolean synchronizationDiary(Context context,
			List<DiaryInfo> diaryInfos) {
		// Adds each local row with no diaryId to diaryInfos, giving it ids that count up from the
		// last list entry's diaryId. With a last diaryId of 20, two such rows get 21 and 22. The
		// table is then emptied and every list entry is reinserted. The caller's list is modified,
		// and an empty list makes get(size - 1) throw IndexOutOfBoundsException.
		boolean synchronizationSuccess = false;
		// Local rows come from queryDiaryInfo, so rows flagged isdelete 1 are not carried over and
		// are gone once the table is cleared.
		List<DiaryInfo> localDiaryInfos = queryDiaryInfo(context);
		// 取最后一条记录的diaryid
		long diaryId = diaryInfos.get(diaryInfos.size() - 1).diaryId;
		for (int i = 0; i < localDiaryInfos.size(); i++) {
			DiaryInfo diaryInfo = localDiaryInfos.get(i);
			if (diaryInfo.diaryId == 0) {
				++diaryId;
				diaryInfo.diaryId = diaryId;
				diaryInfo.isdelete = 0;
				diaryInfos.add(diaryInfo);
			}
		}

		// 删除所有记录,重新插入本地
		if (database.delete(AppDatabaseHelper.TABLE_HIDE_DIARY, null, null) != -1) {
			synchronizationSuccess = true;
		}
		for (DiaryInfo diaryInfo : diaryInfos) {
			// Reinserted rows get new local ids from AUTOINCREMENT, while their diaryId values
			// keep the list's ids.
			insertDiaryInfo(context, diaryInfo);
		}
		return synchronizationSuccess;
	}

	/**
	 * 根据文件夹名删除文件夹
	 * 
	 * @param appName
	 * @return
	 */
	public boolean deleteAlbum(Context context, String appName) {
		// Removes the hide_img row whose photoName equals appName and returns true if a row was
		// removed; files on disk are not touched.
		boolean deleteSuccess = false;
		if (database.delete(AppDatabaseHelper.TABLE_HIDE_IMG,
				"photoName=?",
				new String[] { appName }) > 0) {
			deleteSuccess = true;
		}
		return deleteSuccess;
	}

	/**
	 * 根据视频文件夹名删除文件夹
	 * 
	 * @param appName
	 * @return
	 */
	public boolean deleteAlbumVideo(Context context, String appName) {
		// Same as deleteAlbum, but for the hide_video table.
		boolean deleteSuccess = false;
		if (database.delete(AppDatabaseHelper.TABLE_HIDE_VIDEO,
				"photoName=?",
				new String[] { appName }) > 0) {
			deleteSuccess = true;
		}
		return deleteSuccess;
	}

	/**
	 * 插入新建的图库名
	 * 
	 * @param photoName
	 * @param photoCounts
	 * @param photoFileUri
	 * @return
	 */
	public boolean insertNewAlbumImg(String photoName, int photoCounts,
			String photoFileUri) {
		// photoName is the table's primary key, so a duplicate name makes insert return -1 and
		// this method return false.
		boolean isInsert = false;
		ContentValues values = new ContentValues();
		values.put("photoName", photoName);
		values.put("photoCounts", photoCounts);
		values.put("photoFileUri", photoFileUri);
		isInsert = database.insert(AppDatabaseHelper.TABLE_HIDE_IMG, null, values) != -1;
		return isInsert;
	}

	/**
	 * 插入新建的视频库名
	 * 
	 * @param photoName
	 * @param photoCounts
	 * @param photoFileUri
	 * @return
	 */
	public boolean insertNewAlbumVideo(String photoName, int photoCounts,
			String photoFileUri) {
		// Same as insertNewAlbumImg, but for hide_video; duplicate names fail in the same way.
		boolean isInsert = false;
		ContentValues values = new ContentValues();
		values.put("photoName", photoName);
		values.put("photoCounts", photoCounts);
		values.put("photoFileUri", photoFileUri);
		isInsert = database.insert(AppDatabaseHelper.TABLE_HIDE_VIDEO, null, values) != -1;
		return isInsert;
	}

	/**
	 * On the first call with an empty table, this seeds a default album named from
	 * R.string.mypictures at photoFileUri + "/.MyPictures". It also adds one row per other entry
	 * in photoFileUri, with dots removed from the name, e.g. entry ".a.b" gives name "ab" and path
	 * photoFileUri + "/.a.b".
	 */
	public List<Photo> getPictureHideData(Context context,
			String photoFileUri) {
		List<Photo> photos = new ArrayList<Photo>();
		Cursor c = null;
		try {
			// Reads every hide_img row; the column indexes taken from this cursor are reused after
			// the re-query because it is the same table.
			c = database.query(AppDatabaseHelper.TABLE_HIDE_IMG, null, null,
					null, null, null, null, null);
			int photoName = c.getColumnIndex("photoName");
			int photoCount = c.getColumnIndex("photoCounts");
			int photoFileUri_ = c.getColumnIndex("photoFileUri");
			int photoFirstUri = c.getColumnIndex("photoFirstUri");

			// An empty table triggers seeding from the media folder before the rows are read.
			if (c.getCount() == 0) {
				// The first cursor is closed before c is reassigned to the re-query below.
				c.close();
				ContentValues values = new ContentValues();
				values.put("photoName", context
						.getString(R.string.mypictures));
				values.put("photoCounts", 0);
				values.put("photoFileUri",
						photoFileUri + "/.MyPictures");
				database.insert(AppDatabaseHelper.TABLE_HIDE_IMG, null, values);

				File mediaFolder = new File(photoFileUri);
				File[] listFiles = mediaFolder.listFiles();
				// A media folder that does not exist yet lists nothing.
				if (listFiles == null) {
					listFiles = new File[0];
				}
				for (File file : listFiles) {
					// .MyPictures is already covered by the default row inserted above.
					if (!file.getName().equals(".MyPictures")) {
						ContentValues values1 = new ContentValues();
						values1.put("photoName", file
								.getName().replace(".", ""));
						values1.put("photoCounts", 0);
						values1.put("photoFileUri",
								photoFileUri + "/" + file.getName());
						database.insert(AppDatabaseHelper.TABLE_HIDE_IMG,
								null, values1);
					}
				}

				// Re-queries so that the loop below reads the rows just seeded.
				c = database.query(AppDatabaseHelper.TABLE_HIDE_IMG, null,
						null, null, null, null, null, null);
			}
			while (c.moveToNext()) {
				Photo photo = new Photo();
				photo.photoName = c.getString(photoName);
				photo.photoFileUri = c.getString(photoFileUri_);

				File file = new File(photo.photoFileUri);
				File[] files = file.listFiles();
				// When the album folder has files, the count and first file path come from disk;
				// otherwise the stored photoCounts and photoFirstUri are used.
				if (file.exists() && files.length != 0) {
					photo.photoCounts = files.length;
					photo.photoFirstUri = files[0].getAbsolutePath();
				} else {
					photo.photoCounts = c.getInt(photoCount);
					photo.photoFirstUri = c.getString(photoFirstUri);
				}
				photos.add(photo);
			}
		} catch (Exception e) {
			// Any error is logged, and the albums gathered before it are still returned.
			LogUtil.logE(e.getMessage());
		} finally {
			c.close();
		}
		return photos;
	}

	/**
	 * Works like getPictureHideData on hide_video, with a default album at photoFileUri +
	 * "/.MyVideo" named from R.string.myvideo. It also decodes a thumbnail of each album's first
	 * file.
	 */
	public List<Photo> getVideoHideData(Context context, String photoFileUri) {
		List<Photo> photos = new ArrayList<Photo>();
		Cursor c = null;
		try {
			c = database.query(AppDatabaseHelper.TABLE_HIDE_VIDEO, null, null,
					null, null, null, null, null);
			int photoName = c.getColumnIndex("photoName");
			int photoCount = c.getColumnIndex("photoCounts");
			int photoFileUri_ = c.getColumnIndex("photoFileUri");
			int photoFirstUri = c.getColumnIndex("photoFirstUri");

			if (c.getCount() == 0) {
				c.close();
				ContentValues values = new ContentValues();
				values.put("photoName",
						context.getString(R.string.myvideo));
				values.put("photoCounts", 0);
				values.put("photoFileUri",
						photoFileUri + "/.MyVideo");
				database.insert(AppDatabaseHelper.TABLE_HIDE_VIDEO, null,
						values);

				File mediaFolder = new File(photoFileUri);
				File[] listFiles = mediaFolder.listFiles();
				// A media folder that does not exist yet lists nothing.
				if (listFiles == null) {
					listFiles = new File[0];
				}
				for (File file : listFiles) {
					if (!file.getName().equals(".MyVideo")) {
						ContentValues values1 = new ContentValues();
						values1.put("photoName", file
								.getName().replace(".", ""));
						values1.put("photoCounts", 0);
						values1.put("photoFileUri",
								photoFileUri + "/" + file.getName());
						database.insert(AppDatabaseHelper.TABLE_HIDE_VIDEO,
								null, values1);
					}
				}

				c = database.query(AppDatabaseHelper.TABLE_HIDE_VIDEO, null,
						null, null, null, null, null, null);
			}
			while (c.moveToNext()) {
				Photo photo = new Photo();
				photo.photoName = c.getString(photoName);
				photo.photoFileUri = c.getString(photoFileUri_);

				File file = new File(photo.photoFileUri);
				File[] files = file.listFiles();
				if (file.exists() && files.length != 0) {
					photo.photoCounts = files.length;
					photo.photoFirstUri = files[0].getAbsolutePath();
					// MICRO_KIND asks for the small square thumbnail; ThumbnailUtils returns null
					// when the video cannot be decoded.
					photo.bitmap = ThumbnailUtils
							.createVideoThumbnail(photo.photoFirstUri,
									Thumbnails.MICRO_KIND);
				} else {
					photo.photoCounts = c.getInt(photoCount);
					photo.photoFirstUri = c.getString(photoFirstUri);
				}
				photos.add(photo);
			}
		} catch (Exception e) {
			LogUtil.logE(e.getMessage());
		} finally {
			c.close();
		}
		return photos;
	}

}
