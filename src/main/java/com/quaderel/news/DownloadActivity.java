/*
 * Shows a download prompt built from a DownloadModel passed in the launching intent; without that
 * extra it shows a failure toast and closes. The layout depends on the model's upgrade flag, and
 * the window is narrowed to seven ninths of the screen width. Confirm either opens the URL with
 * ACTION_VIEW or starts a download through AppUtils, chosen by a boolean extra. Either button
 * closes the screen.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaderel.news.model.DownloadModel;
import com.quaderel.news.util.AppUtils;
public class DownloadActivity extends Activity implements View.OnClickListener {

	public static final String PARAMS_DOWNLORD_MODEL = "download_model";
	public static final String ACTION_OPEN_BROWSER = "action_open_browser";
	private DownloadModel mModel;
	private boolean openBrowser = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On this path mModel stays null and no layout is set, so the click handler is never
		// reached.
		if (!getIntent().hasExtra(PARAMS_DOWNLORD_MODEL)) { 
			AppUtils.showToast(this, getResources().getString(R.string.download_fail) + "！");
			finish();		
		} else  {
			mModel = getIntent().getParcelableExtra(PARAMS_DOWNLORD_MODEL);
			setContentView(mModel.upgrade ? R.layout.activity_download : R.layout.dialog_download);
			((TextView) findViewById(R.id.download_content)).setText(mModel.desc);
			((TextView) findViewById(R.id.download_title)).setText(mModel.title);
			findViewById(R.id.confirm).setOnClickListener(this);
			findViewById(R.id.cancel).setOnClickListener(this);
			// Defaults to false, so the download path is used unless the caller asks for the
			// browser.
			openBrowser = getIntent().getBooleanExtra(ACTION_OPEN_BROWSER, false);
			WindowManager.LayoutParams lp = getWindow().getAttributes();
			DisplayMetrics dm = getResources().getDisplayMetrics();
			// For a 1080-pixel-wide screen this gives 1080 * 7 / 9 = 840 pixels.
			lp.width = dm.widthPixels * 7 / 9;
			getWindow().setAttributes(lp);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.confirm) {
			// A null or empty URL skips both actions, and the screen still closes below.
			if (!TextUtils.isEmpty(mModel.url)) {
				if (openBrowser) {
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setData(AppUtils.parseUri(mModel.url));
					startActivity(intent);
				} else {
					AppUtils.startDownload(this, mModel.url, mModel.notificationTitle, mModel.notificationDesc, mModel.filename);
				} 
			} 
		} else if (v.getId() == R.id.cancel) {
			
		}
		// Every button tap ends here; cancel does nothing beyond closing.
		finish();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
