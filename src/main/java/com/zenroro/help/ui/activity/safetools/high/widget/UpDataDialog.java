/*
 * Dialog with a title, content text, one action button, a close icon and an optional reminder
 * toggle. init inflates the layout and sends clicks on the close icon, reminder icon and button to
 * onClick. onClick dismisses the dialog, flips the reminder flag and its icon, or forwards to the
 * listener from setButtonLintener. Callers read the toggle through returnRemind.
 */
package com.zenroro.help.ui.activity.safetools.high.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenroro.help.R;

public class UpDataDialog extends Dialog implements View.OnClickListener {

	private ImageView close;
	private Button button;
	private TextView title;
	private TextView content;
	private Object object;
	private View.OnClickListener clickListener;
	private ViewGroup reminder;
	private ImageView imageSwitcher;
	/**
	 * Starts false and is flipped on each tap on the switcher icon, with the icon swapped to
	 * match.
	 */
	private boolean isremind = false;
	public UpDataDialog(Context context, int theme) {
		super(context, theme);
		init();
	}

	private void init() {
		View view = getLayoutInflater().inflate(R.layout.dialog_updata, null);
		close = (ImageView) view.findViewById(R.id.update_close);
		this.title = (TextView) view.findViewById(R.id.update_title);
		this.content = (TextView) view.findViewById(R.id.update_content);
		this.button = (Button) view.findViewById(R.id.update_upbt);
		this.reminder = (ViewGroup) view.findViewById(R.id.reminder_remind);
		this.imageSwitcher = (ImageView) view.findViewById(R.id.reminder_switcher);
		this.imageSwitcher.setOnClickListener(this);
		this.close.setOnClickListener(this);
		this.button.setOnClickListener(this);
		setContentView(view);
	}
	
	public void setReminderShow(boolean show){
		if(show){
			reminder.setVisibility(View.VISIBLE);
		}else{
			reminder.setVisibility(View.GONE);
		}
	}

	public void hideButton(boolean b){
		if(b){
			// INVISIBLE keeps the button's space in the layout, unlike the GONE used for the
			// reminder row.
			button.setVisibility(View.INVISIBLE);
		} else {
			button.setVisibility(View.VISIBLE);
		}
	}

	public void setTitle(String titleString) {
		title.setText(titleString);
	}

	public void setContent(String contentString) {
		content.setText(contentString);
	}
	
	public void setButton(String buttonString){
		button.setText(buttonString);
	}

	/**
	 * Opaque value the dialog only stores and returns; it never reads it.
	 */
	public void setObject(Object object) {
		this.object = object;
	}

	public Object getObject() {
		return object;
	}
	
	public void setButtonLintener(View.OnClickListener clickListener){
		this.clickListener = clickListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.update_close:
			this.dismiss();
			break;
		case R.id.reminder_switcher:
			if(!isremind){
				isremind = true;
				imageSwitcher.setImageResource(R.drawable.ic_remind_s);
			}else{
				isremind = false;
				imageSwitcher.setImageResource(R.drawable.ic_remind_n);
			}
			break;
		case R.id.update_upbt:
			if(clickListener != null){
				// Passes the button view itself; the dialog stays open, so the listener must
				// dismiss it if needed.
				clickListener.onClick(v);
			}
			break;

		default:
			break;
		}
	}
	
	public boolean returnRemind(){
		return isremind;
	}

}
