/*
 * TextView subclass whose three constructors only forward to the matching TextView constructors,
 * so it adds no behavior and inflates from XML like TextView.
 */
package com.zenroro.help.ui.activity.safetools.high.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ArialText extends TextView {

	public ArialText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ArialText(Context context) {
		super(context);
	}

	public ArialText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

}
