/*
 * Robolectric tests for two widgets shown over MainActivity. The PictureSelector popup's three
 * buttons forward clicks to its listener. UpDataDialog's setters fill its views, and its reminder
 * switch, button listener and close control are exercised. A final test inflates both layouts and
 * requires every plain text view in them to be an ArialText.
 */
package com.zenroro.help.ui.activity.safetools.high.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.help.R;
import com.zenroro.help.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// The activity supplies the window that anchors the popup and the dialog.
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Each button id is a container whose label is the child with common_button_text, hence the
	 * two lookups.
	 */
	private static TextView text(View root, int buttonId) {
		return (TextView) root.findViewById(buttonId).findViewById(R.id.common_button_text);
	}

	@Test
	public void pictureSelectorShowsThreeButtonsThatReachTheListener() {
		// Appending records both which callbacks ran and in what order.
		final StringBuilder calls = new StringBuilder();
		PictureSelector selector = new PictureSelector(activity);
		selector.setListener(new PictureSelector.clickListener() {
			public void clicCamera() {
				calls.append("camera ");
			}

			public void clicPicture() {
				calls.append("picture ");
			}

			public void clicCancel() {
				calls.append("cancel");
			}
		});
		// The popup is shown over the decor view before its content is inspected.
		selector.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		assertTrue(selector.isShowing());

		View root = selector.getContentView();
		assertEquals(activity.getString(R.string.pop_camera), text(root, R.id.pop_camera).getText());
		assertEquals(activity.getString(R.string.pop_picture), text(root, R.id.pop_picture).getText());
		assertEquals(activity.getString(R.string.cancel), text(root, R.id.pop_cancel).getText());
		root.findViewById(R.id.pop_camera).performClick();
		root.findViewById(R.id.pop_picture).performClick();
		root.findViewById(R.id.pop_cancel).performClick();
		// Each button reached its own callback exactly once, in click order.
		assertEquals("camera picture cancel", calls.toString());
	}

	@Test
	public void pictureSelectorWithoutListenerIgnoresClicks() {
		PictureSelector selector = new PictureSelector(activity);
		// With no listener set, the button still has a click handler (performClick returns true),
		// and clicking it must not throw.
		assertTrue(selector.getContentView().findViewById(R.id.pop_camera).performClick());
	}

	@Test
	public void updateDialogShowsTextSwitchesReminderAndCloses() {
		UpDataDialog dialog = new UpDataDialog(activity, android.R.style.Theme_Dialog);
		// The dialog is shown before the setters and view lookups run.
		dialog.show();
		dialog.setTitle("New version");
		dialog.setContent("Fixes");
		dialog.setButton("Update");
		assertEquals("New version", ((TextView) dialog.findViewById(R.id.update_title)).getText());
		assertEquals("Fixes", ((TextView) dialog.findViewById(R.id.update_content)).getText());
		Button button = (Button) dialog.findViewById(R.id.update_upbt);
		assertEquals("Update", button.getText());

		ImageView switcher = (ImageView) dialog.findViewById(R.id.reminder_switcher);
		switcher.performClick();
		// The first click turns the reminder on and shows ic_remind_s; the second turns it off and
		// shows ic_remind_n. Both are checked by the drawable's source resource id.
		assertTrue(dialog.returnRemind());
		assertEquals(R.drawable.ic_remind_s, shadowOf(switcher.getDrawable()).getCreatedFromResId());
		switcher.performClick();
		assertFalse(dialog.returnRemind());
		assertEquals(R.drawable.ic_remind_n, shadowOf(switcher.getDrawable()).getCreatedFromResId());

		final View[] clicked = new View[1];
		dialog.setButtonLintener(new View.OnClickListener() {
			public void onClick(View v) {
				clicked[0] = v;
			}
		});
		button.performClick();
		// The listener receives the update button view itself.
		assertEquals(button, clicked[0]);

		View reminder = dialog.findViewById(R.id.reminder_remind);
		dialog.setReminderShow(false);
		// Hiding the reminder uses GONE, which frees its space, whereas hideButton below uses
		// INVISIBLE and keeps the button's room.
		assertEquals(View.GONE, reminder.getVisibility());
		dialog.setReminderShow(true);
		assertEquals(View.VISIBLE, reminder.getVisibility());
		dialog.hideButton(true);
		assertEquals(View.INVISIBLE, button.getVisibility());
		dialog.hideButton(false);
		assertEquals(View.VISIBLE, button.getVisibility());

		dialog.findViewById(R.id.update_close).performClick();
		// The close control dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void layoutsInflateWithArialTextViews() {
		LayoutInflater inflater = LayoutInflater.from(activity);
		int textViews = 0;
		for (int layout : new int[] { R.layout.pop_pictureseletor, R.layout.dialog_updata }) {
			ViewGroup root = (ViewGroup) inflater.inflate(layout, null);
			textViews += countArialTexts(root);
		}
		// The two layouts hold five plain text views between them.
		assertEquals(5, textViews);
	}

	/** Counts the ArialText views under root, failing on any other plain text view. */
	private static int countArialTexts(View view) {
		if (view instanceof ViewGroup) {
			int count = 0;
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				count += countArialTexts(((ViewGroup) view).getChildAt(i));
			}
			return count;
		}
		// Buttons are TextView subclasses, so they are excluded before the ArialText check.
		if (view instanceof TextView && !(view instanceof Button)) {
			assertTrue(view instanceof ArialText);
			return 1;
		}
		return 0;
	}
}
