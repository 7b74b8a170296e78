/*
 * Checks AppDatabaseHelper upgrades by writing an older database file with a chosen version, then
 * starting MainActivity so AppDao opens and upgrades it, and probing the result through DAO calls.
 * From version 4, album and diary rows survive and the diary gains an image column. From version 1
 * the album table is rebuilt empty while the diary is kept. From version 2 with no diary table, a
 * new one is created.
 */
package com.zenroro.help.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.zenroro.help.model.DiaryInfo;
import com.zenroro.help.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// Clearing the singleton makes start() open the prepared file instead of reusing an
		// instance from an earlier test.
		ReflectionHelpers.setStaticField(AppDao.class, "mAppDao", null);
	}

	/** Writes an older install's database: an album, a downloaded app and a diary without image. */
	private static void installVersion(int version) {
		Application app = RuntimeEnvironment.getApplication();
		File path = app.getDatabasePath(AppDatabaseHelper.DB_NAME);
		// The databases folder may not exist before anything has opened a database, and
		// openOrCreateDatabase needs it to exist.
		path.getParentFile().mkdirs();
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(path, null);
		db.execSQL("create table " + AppDatabaseHelper.TABLE_HIDE_IMG
				+ "(photoName char(100) primary key,photoCounts integer,"
				+ "photoFileUri char(100),photoFirstUri char(200))");
		db.execSQL("insert into " + AppDatabaseHelper.TABLE_HIDE_IMG
				+ "(photoName,photoCounts) values('Trip',3)");
		db.execSQL("create table " + AppDatabaseHelper.TABLE_APPINFO
				+ "(app_id integer primary key,package_name char(32))");
		db.execSQL("insert into " + AppDatabaseHelper.TABLE_APPINFO + " values(1,'com.notes')");
		db.execSQL("create table " + AppDatabaseHelper.TABLE_HIDE_DIARY
				+ "(id integer primary key autoincrement,title char(300),diaryId integer,"
				+ "createtime integer,updatetime integer,content text,isdelete integer,"
				+ "uptime integer)");
		db.execSQL("insert into " + AppDatabaseHelper.TABLE_HIDE_DIARY
				+ "(title,createtime,isdelete) values('kept',1,0)");
		// The stored version is what the open helper compares with its own to choose the upgrade
		// path.
		db.setVersion(version);
		db.close();
	}

	private AppDao start() {
		// Building the activity runs onCreate, whose getInstance call opens and upgrades the file;
		// the call below returns that same instance.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		return AppDao.getInstance(activity);
	}

	@Test
	public void upgradeFromFourKeepsAlbumsAndDiaryAndAddsDiaryImage() {
		installVersion(4);
		AppDao dao = start();

		assertTrue(dao.checkSameName(activity, "Trip", 0));
		// The app row written into TABLE_APPINFO is not found by the download lookup, while new
		// downloads can still be inserted.
		assertNull(dao.queryDownLoad(activity, "com.notes"));
		assertTrue(dao.insertDownLoadApp(AppDaoTest.app(2, "Maps", "com.maps"), activity));
		DiaryInfo kept = dao.queryDiaryInfo(activity).get(0);
		assertEquals("kept", kept.title);
		kept.image = "a.jpg";
		// Saving an image succeeds only if the upgrade added the image column to the kept diary
		// table.
		assertTrue(dao.updateDiaryInfo(activity, kept));
		assertEquals("a.jpg", dao.queryDiaryInfo(activity).get(0).image);
	}

	@Test
	public void upgradeFromOneRebuildsAlbumsAndKeepsDiaryWithImage() {
		installVersion(1);
		AppDao dao = start();

		// The Trip album is gone after upgrading from version 1, so the name can be inserted
		// again.
		assertFalse(dao.checkSameName(activity, "Trip", 0));
		assertTrue(dao.insertNewAlbumImg("Trip", 0, "/sdcard/.Trip"));
		DiaryInfo kept = dao.queryDiaryInfo(activity).get(0);
		assertEquals("kept", kept.title);
		kept.image = "a.jpg";
		assertTrue(dao.updateDiaryInfo(activity, kept));
	}

	@Test
	public void upgradeFromTwoWithoutDiaryCreatesDiaryWithImage() {
		installVersion(2);
		SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
				RuntimeEnvironment.getApplication().getDatabasePath(AppDatabaseHelper.DB_NAME), null);
		// Dropping the diary table forces the upgrade from version 2 to create it anew.
		db.execSQL("drop table " + AppDatabaseHelper.TABLE_HIDE_DIARY);
		db.close();
		AppDao dao = start();

		DiaryInfo diary = new DiaryInfo();
		diary.title = "new";
		diary.image = "a.jpg";
		assertTrue(dao.insertDiaryInfo(activity, diary));
		assertEquals("a.jpg", dao.queryDiaryInfo(activity).get(0).image);
	}
}
