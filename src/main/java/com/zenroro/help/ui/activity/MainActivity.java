/*
 * Starting activity whose creation builds the AppDao singleton, which opens the app database.
 */
package com.zenroro.help.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.zenroro.help.data.AppDao;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppDao.getInstance(this);
	}

}
