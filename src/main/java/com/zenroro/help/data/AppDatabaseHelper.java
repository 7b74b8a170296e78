/*
 * Defines the schema of app.db and how it is upgraded; AppDao opens its database through this
 * helper. onCreate creates ten tables with CREATE TABLE IF NOT EXISTS, so it leaves existing
 * tables alone and can rerun after an upgrade to rebuild only those that were dropped. onUpgrade
 * drops the six app tables, keeps or drops the album tables depending on the versions, adds the
 * diary image column for version 5, and then calls onCreate.
 */
package com.zenroro.help.data;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 建表
 * 
 */
public class AppDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Table names shared with AppDao, which builds its SQL from them.
	 */
	public static final String TABLE_APPINFO = "app_info";
	public static final String TABLE_APP_LIST_INFO = "app_list_info";
	public static final String TABLE_BOTTOM = "bottom";
	public static final String TABLE_APP_DOWN_LOAD_INFO = "app_down_load_info";
	public static final String TABLE_FOLDER_ADS = "folder_ads";
	public static final String TABLE_FOLDERS = "folders";
	public static final String TABLE_HIDE_IMG = "hide_img";
	public static final String TABLE_HIDE_VIDEO = "hide_video";
	public static final String TABLE_ADULT = "adult_info";
	public static final String TABLE_HIDE_DIARY = "hide_diary";
	public static final String DB_NAME = "app.db";
	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade the next time the database is
	 * opened, with the stored version as oldVersion.
	 */
	public static final int VERSION = 5;

	public AppDatabaseHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase sqliteDatabase) {
		// Each statement runs on the database being created or upgraded; table and column names
		// here must match those AppDao reads.
		String sql;
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_APPINFO
				+ " (app_id INTEGER primary key,package_name char(32),"
				+ "app_name char(32),app_download_time INTEGER,"
				+ "app_url char(100),app_path char(32),update_state integer);";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_APP_LIST_INFO
				+ "(app_id integer primary key,app_name char(32),"
				+ "package_name char(32),app_url char(100),icon_url char(100),"
				+ "image  char(100),income float,descrip  char(100),"
				+ "version char(32),size char(100),icon_cache char(100),"
				+ "category_id char(100),category_name char(100),date char(32));";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_BOTTOM
				+ "(app_id integer primary key,app_name char(32),"
				+ "package_name char(32),app_url char(100),icon_url char(100));";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_APP_DOWN_LOAD_INFO
				+ "(app_id integer primary key,app_name char(32),"
				+ "app_url char(100),totle char(100),current_size char(100));";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_FOLDER_ADS + "(appId"
				+ " INTEGER" + " PRIMARY KEY,appName" + " char(32),packageName"
				+ " char(100),appUrl char(200),iconUrl char(200));";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_FOLDERS
				+ "(appName char(32) PRIMARY KEY," + "packageName char(100),"
				+ "categoryId integer," + "categoryName char(200));";
		sqliteDatabase.execSQL(sql);

		// photoName is the primary key, so album names must be unique, and AppDao's inserts fail
		// on a duplicate.
		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_HIDE_IMG + "("
				+ "photoName char(100) PRIMARY KEY,"
				+ "photoCounts integer,"
				+ "photoFileUri char(100),"
				+ "photoFirstUri char(200));";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_HIDE_VIDEO + "("
				+ "photoName char(100) PRIMARY KEY,"
				+ "photoCounts integer,"
				+ "photoFileUri char(100),"
				+ "photoFirstUri char(200));";
		sqliteDatabase.execSQL(sql);

		// id is the local AUTOINCREMENT key, while diaryId is a separate id kept with the row.
		sql = "CREATE TABLE IF NOT EXISTS "
				+ TABLE_HIDE_DIARY
				+ "("
				+ "id integer PRIMARY KEY"
				+ " AUTOINCREMENT,"
				+ "title char(300),"
				+ "diaryId integer,"
				+ "createtime integer,"
				+ "updatetime integer,"
				+ "content text,"
				+ "isdelete integer,"
				+ "uptime integer,"
				+ "image text" + ");";
		sqliteDatabase.execSQL(sql);

		sql = "CREATE TABLE IF NOT EXISTS " + TABLE_ADULT
				+ "(id integer PRIMARY KEY AUTOINCREMENT," + "title char(100),"
				+ "categoryId integer," + "siteId integer,"
				+ "categoryName text," + "url text," + "icon text);";
		sqliteDatabase.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqliteDatabase, int oldVersion,
			int newVersion) {
		if(newVersion>oldVersion)
		{
			// These six app tables lose their data on every upgrade; onCreate below recreates them
			// empty.
			sqliteDatabase.execSQL("drop table if exists " + TABLE_APPINFO + ";");
			sqliteDatabase.execSQL("drop table if exists " + TABLE_APP_DOWN_LOAD_INFO + ";");
			sqliteDatabase.execSQL("drop table if exists " + TABLE_APP_LIST_INFO + ";");
			sqliteDatabase.execSQL("drop table if exists " + TABLE_FOLDER_ADS + ";");
			sqliteDatabase.execSQL("drop table if exists " + TABLE_FOLDERS + ";");
			sqliteDatabase.execSQL("drop table if exists " + TABLE_BOTTOM + ";");
			// Upgrades to version 3 or 4 leave the album and diary tables untouched.
			if(newVersion!=3&&newVersion!=4)
			{
				// queryNumEntries counts sqlite_master rows describing a table named hide_diary,
				// so the ALTER runs only when that table exists.
				if(newVersion==5&&DatabaseUtils.queryNumEntries(sqliteDatabase,"sqlite_master",
						"type='table' and name=?",new String[]{TABLE_HIDE_DIARY})>0)
				{
					// The version 5 diary table adds the image column; a table kept from an older
					// version lacks it, and onCreate will not recreate an existing table. Where
					// there is no diary table yet, onCreate makes it with the column.
					sqliteDatabase.execSQL("ALTER TABLE "
	        				+ TABLE_HIDE_DIARY + " " + "ADD image"+" " + "text" + ";");
				}
				// Album tables are dropped except on a 4 to 5 upgrade, and also when the target
				// version is outside 3 to 5. For example, 3 to 5 drops them while 4 to 5 keeps
				// them. AppDao reseeds empty album tables from the media folders.
				if(newVersion!=5||oldVersion!=4)
				{
					sqliteDatabase.execSQL("drop table if exists " + TABLE_HIDE_IMG + ";");
					sqliteDatabase.execSQL("drop table if exists " + TABLE_HIDE_VIDEO+ ";");
				}
			}
			// Recreates whatever was dropped; tables that were kept are skipped by IF NOT EXISTS.
			onCreate(sqliteDatabase);
		}
	}

}
