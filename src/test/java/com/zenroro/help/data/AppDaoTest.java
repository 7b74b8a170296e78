/*
 * Robolectric tests that run AppDao against the real SQLite file created when MainActivity starts.
 * They cover downloaded and folder apps, hidden picture and video albums, and diary storage with
 * its upload bookkeeping. Each test first clears the singleton so a fresh AppDao and database are
 * built. The helpers below make model objects and on-disk album folders with known values, and
 * each test checks results through the DAO's own queries or by reading a table directly.
 */
package com.zenroro.help.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenroro.help.R;
import com.zenroro.help.model.AppWall;
import com.zenroro.help.model.DiaryInfo;
import com.zenroro.help.model.FolderApp;
import com.zenroro.help.model.Photo;
import com.zenroro.help.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppDaoTest {
	private Activity activity;
	private AppDao dao;

	@Before
	public void setUp() {
		// AppDao keeps its first instance in a static field, which outlives each test's database.
		ReflectionHelpers.setStaticField(AppDao.class, "mAppDao", null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Returns the instance that the activity's onCreate just created, because the static field
		// was cleared before the activity was built.
		dao = AppDao.getInstance(activity);
	}

	static FolderApp app(long appId, String name, String packageName) {
		FolderApp app = new FolderApp();
		app.appId = appId;
		app.appName = name;
		app.packageName = packageName;
		app.appUrl = "http://apps/" + name;
		return app;
	}

	/**
	 * Content is derived from the title and image is left null; id stays 0, and the ids the tests
	 * later use come back from queries.
	 */
	static DiaryInfo diary(String title, long createtime, long updatetime, long uptime,
			long diaryId, int isdelete) {
		DiaryInfo diary = new DiaryInfo();
		diary.title = title;
		diary.content = title + " text";
		diary.createtime = createtime;
		diary.updatetime = updatetime;
		diary.uptime = uptime;
		diary.diaryId = diaryId;
		diary.isdelete = isdelete;
		return diary;
	}

	private static List<String> titles(List<DiaryInfo> diaries) {
		List<String> titles = new ArrayList<String>();
		for (DiaryInfo diary : diaries) {
			titles.add(diary.title);
		}
		return titles;
	}

	/**
	 * Creates the folder and empty files under the test's files directory; an already existing
	 * folder is reused.
	 */
	private static File folder(File parent, String name, String... files) throws Exception {
		File folder = new File(parent, name);
		folder.mkdirs();
		for (String file : files) {
			new File(folder, file).createNewFile();
		}
		return folder;
	}

	@Test
	public void downloadedAppIsFoundByPackageAndMarkedUpdated() {
		assertTrue(dao.insertDownLoadApp(app(1, "Notes", "com.notes"), activity));
		assertTrue(dao.insertDownLoadApp(app(2, "Maps", "com.maps"), activity));

		// The lookup is expected to ignore case, so "COM.Notes" finds the row stored as
		// "com.notes"; appPath is the app name plus ".apk", and a new download starts with
		// updataState 0.
		AppWall.DBAppWall notes = dao.queryDownLoad(activity, "COM.Notes");
		assertEquals(1, notes.id);
		assertEquals("Notes.apk", notes.appPath);
		assertEquals("http://apps/Notes", notes.appUrl);
		assertEquals(0, notes.updataState);
		assertNull(dao.queryDownLoad(activity, "com.unknown"));

		// Only the row passed in is marked updated: Notes reads 1 afterwards while Maps stays 0.
		assertTrue(dao.updateAppUploadState(notes, activity));
		assertEquals(1, dao.queryDownLoad(activity, "com.notes").updataState);
		assertEquals(0, dao.queryDownLoad(activity, "com.maps").updataState);
	}

	@Test
	public void folderAppIsStoredOnce() {
		assertTrue(dao.insertFolderApp(activity, app(5, "Game", "com.game")));
		// A second insert with the same appId 5 is refused even with a different name and package;
		// the table is then read directly to prove the first row is untouched.
		assertFalse(dao.insertFolderApp(activity, app(5, "Other", "com.other")));

		SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(
				AppDatabaseHelper.DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select appName, packageName from "
				+ AppDatabaseHelper.TABLE_FOLDER_ADS, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("Game", c.getString(0));
		assertEquals("com.game", c.getString(1));
		c.close();
		db.close();
	}

	@Test
	public void pictureAlbumsAreSeededFromDiskCreatedAndDeleted() throws Exception {
		File root = folder(activity.getFilesDir(), "pictures");
		File mine = folder(root, ".MyPictures", "a.jpg", "b.jpg");
		File trip = folder(root, ".Trip", "c.jpg");

		// Only dot-prefixed folders under the root become albums. .MyPictures is listed first
		// under its string resource name, and other albums take the folder name without its dot,
		// so ".Trip" gives "Trip"; photoCounts is the number of files found.
		List<Photo> albums = dao.getPictureHideData(activity, root.getPath());
		assertEquals(2, albums.size());
		Photo first = albums.get(0);
		assertEquals(activity.getString(R.string.mypictures), first.photoName);
		assertEquals(mine.getPath(), first.photoFileUri);
		assertEquals(2, first.photoCounts);
		// For the two-file folder only the parent is checked, since file listing order decides
		// whether a.jpg or b.jpg is the first image.
		assertEquals(mine.getPath(), new File(first.photoFirstUri).getParent());
		Photo second = albums.get(1);
		assertEquals("Trip", second.photoName);
		assertEquals(trip.getPath(), second.photoFileUri);
		assertEquals(1, second.photoCounts);
		assertEquals(new File(trip, "c.jpg").getAbsolutePath(), second.photoFirstUri);

		// A new album whose folder does not exist yet keeps its stored count.
		assertTrue(dao.insertNewAlbumImg("Work", 4, root.getPath() + "/.Work"));
		// Album names are unique: the same name with another path is refused.
		assertFalse(dao.insertNewAlbumImg("Work", 0, root.getPath() + "/.Other"));
		// The last argument picks the album kind, 0 for pictures and 1 for videos, so "Work"
		// exists only as a picture album.
		assertTrue(dao.checkSameName(activity, "Work", 0));
		assertFalse(dao.checkSameName(activity, "Work", 1));
		assertFalse(dao.checkSameName(activity, "Home", 0));
		albums = dao.getPictureHideData(activity, root.getPath());
		assertEquals(3, albums.size());
		// The stored album comes after the two disk albums and keeps its count of 4 with no first
		// image, since its folder holds nothing.
		assertEquals(4, albums.get(2).photoCounts);
		assertNull(albums.get(2).photoFirstUri);

		assertTrue(dao.deleteAlbum(activity, "Work"));
		assertFalse(dao.checkSameName(activity, "Work", 0));
		assertEquals(2, dao.getPictureHideData(activity, root.getPath()).size());
	}

	@Test
	public void videoAlbumsAreSeededFromDiskCreatedAndDeleted() throws Exception {
		File root = folder(activity.getFilesDir(), "videos");
		File mine = folder(root, ".MyVideo", "a.mp4");
		// An empty folder still becomes an album, with count 0.
		folder(root, ".Trip");

		List<Photo> albums = dao.getVideoHideData(activity, root.getPath());
		assertEquals(2, albums.size());
		assertEquals(activity.getString(R.string.myvideo), albums.get(0).photoName);
		assertEquals(1, albums.get(0).photoCounts);
		assertEquals(new File(mine, "a.mp4").getAbsolutePath(), albums.get(0).photoFirstUri);
		assertEquals("Trip", albums.get(1).photoName);
		assertEquals(0, albums.get(1).photoCounts);

		assertTrue(dao.insertNewAlbumVideo("Work", 0, root.getPath() + "/.Work"));
		// Inserting the same name and path a second time is refused as well.
		assertFalse(dao.insertNewAlbumVideo("Work", 0, root.getPath() + "/.Work"));
		assertTrue(dao.checkSameName(activity, "Work", 1));
		assertFalse(dao.checkSameName(activity, "Work", 0));
		assertEquals(3, dao.getVideoHideData(activity, root.getPath()).size());

		assertTrue(dao.deleteAlbumVideo(activity, "Work"));
		assertFalse(dao.checkSameName(activity, "Work", 1));
	}

	@Test
	public void diaryListsNewestFirstWithoutDeletedAndEditsByLocalId() {
		// Arguments are title, createtime, updatetime, uptime, diaryId and isdelete.
		assertTrue(dao.insertDiaryInfo(activity, diary("old", 100, 100, 0, 0, 0)));
		assertTrue(dao.insertDiaryInfo(activity, diary("gone", 300, 300, 0, 0, 1)));
		assertTrue(dao.insertDiaryInfo(activity, diary("new", 200, 200, 0, 0, 0)));

		List<DiaryInfo> diaries = dao.queryDiaryInfo(activity);
		// The list is ordered by createtime descending and leaves out rows with isdelete 1, so
		// "gone" (300) is missing and "new" (200) comes before "old" (100).
		assertEquals(Arrays.asList("new", "old"), titles(diaries));

		DiaryInfo edited = diaries.get(1);
		edited.title = "older";
		edited.image = "a.jpg";
		edited.updatetime = 400;
		edited.createtime = 999;
		// The update matches on the local id and writes title, image and updatetime but keeps
		// createtime, which stays 100 although 999 was sent.
		assertTrue(dao.updateDiaryInfo(activity, edited));
		DiaryInfo stored = dao.queryDiaryInfo(activity).get(1);
		assertEquals("older", stored.title);
		assertEquals("a.jpg", stored.image);
		assertEquals(400, stored.updatetime);
		assertEquals(100, stored.createtime);
		edited.id = 99;
		// An id with no matching row makes the update return false.
		assertFalse(dao.updateDiaryInfo(activity, edited));
	}

	@Test
	public void uploadBookkeepingFindsAndSettlesEntries() {
		dao.insertDiaryInfo(activity, diary("fresh", 1, 10, 0, 0, 0));
		dao.insertDiaryInfo(activity, diary("edited", 2, 9, 5, 2, 0));
		dao.insertDiaryInfo(activity, diary("deleted", 3, 3, 3, 3, 1));
		dao.insertDiaryInfo(activity, diary("blank", 4, 0, 0, 0, 0));
		dao.insertDiaryInfo(activity, diary("synced", 5, 6, 6, 4, 0));

		// Only "fresh" (updatetime 10, uptime 0) counts as never uploaded; "blank" with updatetime
		// 0 does not, and "synced" (updatetime 6 equal to uptime 6) appears in no list.
		List<DiaryInfo> fresh = dao.queryUploadDiaryInfo(activity);
		assertEquals(Arrays.asList("fresh"), titles(fresh));
		// The query hands the new entry back with diaryId set to its local id.
		assertEquals(fresh.get(0).id, fresh.get(0).diaryId);
		// "edited" was uploaded before (uptime 5) and has changed since (updatetime 9).
		List<DiaryInfo> edited = dao.queryUploadEditDiaryInfo(activity);
		assertEquals(Arrays.asList("edited"), titles(edited));
		List<DiaryInfo> deleted = dao.queryUploadDeleteDiaryInfo(activity);
		assertEquals(Arrays.asList("deleted"), titles(deleted));

		// An empty list makes the call report false.
		assertFalse(dao.updateUploadDiaryInfo(activity, new ArrayList<DiaryInfo>()));
		List<DiaryInfo> done = new ArrayList<DiaryInfo>(fresh);
		done.addAll(deleted);
		assertTrue(dao.updateUploadDiaryInfo(activity, done));
		// The single-entry form settles the edited diary.
		dao.updateUploadDiaryInfo(activity, edited.get(0));

		assertTrue(dao.queryUploadDiaryInfo(activity).isEmpty());
		assertTrue(dao.queryUploadEditDiaryInfo(activity).isEmpty());
		assertTrue(dao.queryUploadDeleteDiaryInfo(activity).isEmpty());
		// The list still omits the deleted entry and keeps createtime order 5, 4, 2, 1.
		assertEquals(Arrays.asList("synced", "blank", "edited", "fresh"),
				titles(dao.queryDiaryInfo(activity)));
	}

	@Test
	public void synchronizationReplacesDiaryAndNumbersLocalEntries() {
		dao.insertDiaryInfo(activity, diary("uploaded", 1, 1, 1, 7, 0));
		dao.insertDiaryInfo(activity, diary("local", 2, 2, 0, 0, 0));
		dao.insertDiaryInfo(activity, diary("local too", 3, 3, 0, 0, 0));

		List<DiaryInfo> remote = new ArrayList<DiaryInfo>(Arrays.asList(
				diary("first", 10, 10, 10, 30, 0), diary("last", 20, 20, 20, 40, 0)));
		// Expected result: the already uploaded local row (diaryId 7) is replaced by the remote
		// list, and the two never-uploaded rows are kept. Those two get diaryIds after the highest
		// remote one, 40, so "local too" gets 41 and "local" gets 42.
		assertTrue(dao.synchronizationDiary(activity, remote));

		List<DiaryInfo> diaries = dao.queryDiaryInfo(activity);
		assertEquals(Arrays.asList("last", "first", "local too", "local"), titles(diaries));
		List<Long> diaryIds = new ArrayList<Long>();
		for (DiaryInfo diary : diaries) {
			diaryIds.add(diary.diaryId);
		}
		assertEquals(Arrays.asList(40L, 30L, 41L, 42L), diaryIds);
	}
}
