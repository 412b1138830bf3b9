/*
 * Shows a full-screen guide that closes when the guide view is tapped. Finishing stores a
 * preference flag so the guide is not shown again.
 */
package com.quaderel.news;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.AppSharePreferences;
public class GuideActivity extends BaseActivity implements View.OnClickListener {

	private AnimationDrawable animationDrawable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature and fullscreen flags are applied before super.onCreate and
		// setContentView, because requestWindowFeature must run before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		findViewById(R.id.guide).setOnClickListener(this);
	}

	// Marks the guide as shown so it is not displayed again
	@Override
	public void finish() {
		super.finish();
		// The key carries the suffix from getKeySuffix, so the flag is kept separately for each
		// suffix; commit writes it synchronously.
		AppSharePreferences.getPreferences().edit().putBoolean("MAIN_TOURNAMENT_GUIDE" + AppUtils.getKeySuffix(getApplicationContext()), false).commit();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public boolean needTitleTransparent() {
		return false;
	}

}
