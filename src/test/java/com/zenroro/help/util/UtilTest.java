/*
 * Robolectric checks for three utility classes. EncryptUtil must round-trip text while removing
 * line breaks and runs of two or more blanks or tabs. LogUtil must write info and error lines
 * under one fixed tag. BitmapHelp must cache one loader per kind.
 */
package com.zenroro.help.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import com.lidroid.xutils.BitmapUtils;
import com.zenroro.help.manager.InitConfig;
import com.zenroro.help.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

	@Test
	public void encodeDropsLineBreaksAndSpaceRunsAndDecodesBack() {
		String text = "Hello  world\nline\r\n two\t\tend";
		String encoded = EncryptUtil.encode(text);
		// The encoded form must differ from the stripped text, so encoding does more than remove
		// whitespace.
		assertNotEquals("Helloworldline twoend", encoded);
		assertEquals("Helloworldline twoend", EncryptUtil.decode(encoded));
	}

	@Test
	public void logUsesAppTagAtItsLevels() {
		LogUtil.logI("started");
		LogUtil.logE("failed");
		// ShadowLog collects what Log would print, so the calls can be read back by tag.
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("secret master");
		assertEquals(2, logs.size());
		assertEquals(Log.INFO, logs.get(0).type);
		assertEquals("started", logs.get(0).msg);
		assertEquals(Log.ERROR, logs.get(1).type);
		assertEquals("failed", logs.get(1).msg);
	}

	@Test
	public void imageLoadersAreCachedOncePerKind() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		BitmapUtils plain = BitmapHelp.getBitmapUtils(activity);
		BitmapUtils bottom = BitmapHelp.getBottom(activity);
		BitmapUtils folder = BitmapHelp.getFolder(activity);
		assertSame(plain, BitmapHelp.getBitmapUtils(activity));
		assertSame(bottom, BitmapHelp.getBottom(activity));
		assertSame(folder, BitmapHelp.getFolder(activity));
		// Each kind gets its own instance, while repeat calls return the cached one.
		assertNotSame(plain, bottom);
		assertNotSame(bottom, folder);
		for (BitmapUtils named : new BitmapUtils[] { bottom, folder }) {
			// The bottom and folder loaders are expected to cache on disk under the app folder;
			// the path is read by reflection.
			String cache = ReflectionHelpers.getField(named, "diskCachePath");
			assertTrue(cache, cache.startsWith(InitConfig.DOWN_LOAD_PATH));
		}
	}
}
