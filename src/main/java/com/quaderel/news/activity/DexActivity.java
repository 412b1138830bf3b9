/*
 * Runs DexLoader.load on the application in an AsyncTask, then on the main thread logs the load
 * time in milliseconds, stores a marker in the "af_install" preferences, finishes and ends the
 * process. The start field is set in the background step and read after it.
 */
package com.quaderel.news.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import com.quaderel.news.util.Logger;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import dex.DexLoader;

public class DexActivity extends Activity {
	long start;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		overridePendingTransition(2130771981, 2130771981);
		super.onCreate(savedInstanceState);
		new DexTask().execute();
	}

	public class DexTask extends AsyncTask<Object, Object, Object>{

		@Override
		public Object doInBackground(Object... params) {
			try {
				start = System.currentTimeMillis();
				DexLoader.load(getApplication());
			} catch (Exception e) {

			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {
			Logger.info("DexActivity", "dextime:" + (System.currentTimeMillis() - start));
			SharedPreferences sp = getSharedPreferences("af_install",Context.MODE_MULTI_PROCESS);
			SharedPreferences.Editor edit = sp.edit();
			// commit writes synchronously, so the marker is saved before System.exit ends the
			// process.
			edit.putInt("dexoptdone", 409).commit();
			finish();
			overridePendingTransition(2130771981, 2130771981);
			System.exit(0);
		}
	}

	/**
	 * Empty, so Back cannot leave the screen while the load runs.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	@SensorsDataInstrumented
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PushAutoTrackHelper.onNewIntent(this, intent);
	}
}
