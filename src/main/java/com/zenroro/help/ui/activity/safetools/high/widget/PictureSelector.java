/*
 * Full-width popup offering camera, picture and cancel choices. The constructor inflates the
 * layout, routes clicks on all three rows to this popup's onClick, and sets its size and touch
 * behavior. onClick maps the clicked row's id to the matching callback of the listener set through
 * setListener. Clicking a row does not dismiss the popup, so the listener decides when to close
 * it.
 */
package com.zenroro.help.ui.activity.safetools.high.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenroro.help.R;

public class PictureSelector extends PopupWindow implements
		View.OnClickListener {
	public interface clickListener {
		public void clicCamera();
		public void clicPicture();
		public void clicCancel();
	}
    private Context context;
	private ViewGroup mRoot;
	private ViewGroup mCameraView;
	private ViewGroup mPictureView;
	private ViewGroup mCancelView;
	private clickListener listener;

	public PictureSelector(Activity context) {
		super();
		this.context = context;
		mRoot = (ViewGroup) LayoutInflater.from(context).inflate(
				R.layout.pop_pictureseletor, null);
		mCameraView = (ViewGroup) mRoot.findViewById(R.id.pop_camera);
		mPictureView = (ViewGroup) mRoot.findViewById(R.id.pop_picture);
		mCancelView = (ViewGroup) mRoot.findViewById(R.id.pop_cancel);
		mCameraView.setOnClickListener(this);
		mPictureView.setOnClickListener(this);
		mCancelView.setOnClickListener(this);
		((TextView)mCameraView.findViewById(R.id.common_button_text)).setText(R.string.pop_camera);
		((TextView)mPictureView.findViewById(R.id.common_button_text)).setText(R.string.pop_picture);
		((TextView)mCancelView.findViewById(R.id.common_button_text)).setText(R.string.cancel);
		
		this.setContentView(mRoot);

		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets a touch outside the popup or the back key dismiss
		// it.
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.update();

		// Fully transparent, so only the inflated layout is visible.
		ColorDrawable dw = new ColorDrawable(0x00000000);
		this.setBackgroundDrawable(dw);
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pop_camera:
			// A click that comes before setListener is called is ignored.
			if(listener != null){
				listener.clicCamera();
			}
			break;
		case R.id.pop_picture:
			if(listener != null){
				listener.clicPicture();
			}
			break;
		case R.id.pop_cancel:
			if(listener != null){
				listener.clicCancel();
			}
			break;

		default:
			break;
		}
	}

	public void setListener(clickListener listener) {
		this.listener = listener;
	}

}
