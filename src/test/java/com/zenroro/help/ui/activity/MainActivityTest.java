/*
 * Checks that starting MainActivity creates the app database with exactly its ten tables. The
 * sqlite_master query skips Android's metadata table and SQLite's internal tables and sorts by
 * name. The expected list must therefore follow the alphabetical order of the table-name values.
 */
package com.zenroro.help.ui.activity;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenroro.help.data.AppDao;
import com.zenroro.help.data.AppDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void setUp() {
		// AppDao keeps its first instance in a static field, which outlives each test's database.
		ReflectionHelpers.setStaticField(AppDao.class, "mAppDao", null);
	}

	@Test
	public void startOpensDatabaseWithEveryTable() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A separate read-only connection shows what the activity left in the file.
		SQLiteDatabase db = SQLiteDatabase.openDatabase(
				activity.getDatabasePath(AppDatabaseHelper.DB_NAME).getPath(), null,
				SQLiteDatabase.OPEN_READONLY);
		List<String> tables = new ArrayList<String>();
		Cursor c = db.rawQuery("select name from sqlite_master where type='table'"
				+ " and name not like 'android%' and name not like 'sqlite%' order by name", null);
		while (c.moveToNext()) {
			tables.add(c.getString(0));
		}
		c.close();
		db.close();
		// Adding or renaming a table in the helper means placing its name here in sorted position.
		assertEquals(Arrays.asList(AppDatabaseHelper.TABLE_ADULT,
				AppDatabaseHelper.TABLE_APP_DOWN_LOAD_INFO, AppDatabaseHelper.TABLE_APPINFO,
				AppDatabaseHelper.TABLE_APP_LIST_INFO, AppDatabaseHelper.TABLE_BOTTOM,
				AppDatabaseHelper.TABLE_FOLDER_ADS, AppDatabaseHelper.TABLE_FOLDERS,
				AppDatabaseHelper.TABLE_HIDE_DIARY, AppDatabaseHelper.TABLE_HIDE_IMG,
				AppDatabaseHelper.TABLE_HIDE_VIDEO), tables);
	}
}
