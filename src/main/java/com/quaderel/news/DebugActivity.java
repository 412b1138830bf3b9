/*
 * Feedback screen with three actions: open the network status screen, a thank-you button that only
 * toasts and closes, and debug-log upload. Upload shows a progress dialog, makes sure the log file
 * exists and prepares it with AppUtils.initLogFile, appends every entry of KeyValueStore to it,
 * then starts UploadTask. UploadTask posts the file as multipart data to BASE_URL plus "/v2/uplog"
 * on a background thread. Its result returns on the UI thread through onPostExecute, deliverResult
 * and onUploadResult, which dismisses the shared dialog and, on success, records the upload and
 * closes the screen.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.quaderel.news.config.ApiConfig;
import com.quaderel.news.db.KeyValueStore;
import com.quaderel.news.entity.ErrorEntity;
import com.quaderel.news.http.HttpClientFactory;
import com.quaderel.news.model.ShopResultModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.FilePaths;
import com.quaderel.news.view.ProgressDialog;
import com.quaderel.news.view.TitleView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.lang.ref.SoftReference;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 
 * @Description 客户端反馈
 */
public class DebugActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Created lazily on the first upload tap and reused afterwards; the upload callback dismisses
	 * it.
	 */
	ProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_debug);

		findViewById(R.id.btn).setOnClickListener(this);
		findViewById(R.id.btn_send_message).setOnClickListener(this);
		findViewById(R.id.upload_log).setOnClickListener(this);
		// When the app-wide flag is off the button is hidden, though its click handler stays
		// registered.
		if (!BaseApplication.sendMessageEnabled) {
			findViewById(R.id.btn_send_message).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		mTitleView.setTitle("用户反馈");
		mTitleView.setLeftButton(R.drawable.return_btn_style);
		mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() { 
			@Override
			public void onLeftClicked() {
				finish(); 
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn:
			startActivity(new Intent(this, NetWorkStatusActivity.class));
			break;
		case R.id.btn_send_message: {
			AppUtils.showToast(getApplicationContext(), "感谢反馈");
			finish();
		}
			break;
		case R.id.upload_log: {
			// do upload log
			if (dialog == null) {
				dialog = new ProgressDialog(this);
				dialog.setCanceledOnTouchOutside(false);
			}
			// Repeated taps reuse the same dialog, so it is shown only if not already visible;
			// each tap still starts a new upload.
			if (!dialog.isShowing())
				dialog.show();
			// 先拼接页面数据
			try {
				// An IOException here is only printed, and the store dump and upload still go
				// ahead with whatever file exists.
				File mFile = new File(FilePaths.DEBUG_LOG_PATH);
				if (!mFile.exists()) {
					mFile.createNewFile();
				}
				AppUtils.initLogFile(mFile);
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			KeyValueStore mKeyValueStore = KeyValueStore
					.getInstance(getApplicationContext());
			// Each entry is appended as "key : value" followed by "\n\r", so an entry theme=dark
			// adds "theme : dark\n\r"; a null or empty map writes nothing.
			Map<String, ?> data = mKeyValueStore.getAll();
			if (data != null && data.size() > 0) {
				Set<?> set = data.entrySet();
				Iterator<?> it = set.iterator();
				StringBuffer datas = new StringBuffer();
				while (it.hasNext()) {
					@SuppressWarnings("unchecked")
					Map.Entry<String, String> map = (Entry<String, String>) it
							.next();
					datas.append(map.getKey() + " : " + map.getValue());
					datas.append("\n\r");
				}
				saveFile(FilePaths.DEBUG_LOG_PATH, datas.toString());
			}
			// The callback runs on the UI thread; a null result or one whose success flag is false
			// shows the failure toast and keeps the screen open.
			UploadTask task = new UploadTask(this, FilePaths.DEBUG_LOG_PATH) {
				// 任务结束
				@Override
				void onUploadResult(ShopResultModel aResultModel) {
					if (dialog != null)
						dialog.dismiss();
					if (aResultModel != null && aResultModel.success) {
						AppService.setLogUploaded(getApplicationContext(), true);
						AppUtils.showToast(
								getApplicationContext(),
								getString(R.string.commit_success));
						finish();
					} else {
						AppUtils.showToast(
								getApplicationContext(),
								getString(R.string.commit_fail));
					}
				}
			};
			// The argument is passed through as params, but upload never reads them and uses
			// logPath instead.
			task.execute("");
		}
			break;
		}
	}

	/**
	 * Opens the file in append mode with the platform default charset, so repeated calls add to
	 * earlier content. Exceptions are printed, not thrown, and the finally block closes the writer
	 * so buffered text is flushed.
	 */
	public static void saveFile(String filePath, String data) {
		BufferedWriter mBw = null;
		try {
			mBw = new BufferedWriter(new OutputStreamWriter(
					new FileOutputStream(new File(filePath), true)));
			mBw.write(data);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (mBw != null) {
				try {
					mBw.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	// 上报Log
	abstract class UploadTask extends AsyncTask<String, Void, ShopResultModel> {
		/**
		 * Held softly; deliverResult skips the callback once the activity has been cleared.
		 */
		private SoftReference<Activity> activityRef;
		private String logPath;

		public UploadTask(Activity aActivity, String logpath) {
			activityRef = new SoftReference<Activity>(aActivity);
			logPath = logpath;
		}

		protected void deliverResult(ShopResultModel aResultModel) {
			if (activityRef != null && activityRef.get() != null) {
				onUploadResult(aResultModel);
			}
		}

		abstract void onUploadResult(ShopResultModel aResultModel);

		@Override
		protected void onPostExecute(ShopResultModel aResultModel) {
			deliverResult(aResultModel);
		}

		@Override
		protected ShopResultModel doInBackground(String... params) {
			return upload(params);
		}

		protected ShopResultModel upload(String... params) {
			DefaultHttpClient httpClient = null;
			// Passes 30000 to the client factory on Wi-Fi and 60000 on any other connection.
			if (AppUtils.isWifi(activityRef.get())) {
				httpClient = HttpClientFactory.create(30000);
			} else {
				httpClient = HttpClientFactory.create(60000);
			}
			ShopResultModel resultModel = null;
			HttpPost uploadRequest = null;
			try {
				HttpContext localContext = new BasicHttpContext();
				uploadRequest = new HttpPost(ApiConfig.BASE_URL
						+ "/v2/uplog");
				MultipartEntity mpEntity = new MultipartEntity();
				// Two parts: the log file under "debug_log" and the platform name "android" under
				// "p", encoded as UTF-8.
				mpEntity.addPart("debug_log", new FileBody(new File(logPath)));
				mpEntity.addPart("p", new StringBody("android", Charset.forName("UTF-8")));
				uploadRequest.setEntity(mpEntity);
				uploadRequest.setHeaders(AppUtils
						.getHttpHeaders(activityRef.get()));
				uploadRequest.addHeader("lang", activityRef.get().getString(R.string.lang));
				HttpResponse response = httpClient.execute(uploadRequest,
						localContext);
				// A 200 body is parsed as JSON into ShopResultModel, and 400 or 500 produce a new
				// empty ShopResultModel. Any other status leaves the result null, which
				// onUploadResult treats as failure.
				int statusCode = response.getStatusLine().getStatusCode();
				if (statusCode == 200) {
					resultModel = JSON
							.parseObject(EntityUtils.toString(
									response.getEntity(), "utf-8"),
									ShopResultModel.class);
				} else if (statusCode == 400) {
					String s = EntityUtils.toString(response.getEntity(),
							"utf-8");
					ErrorEntity err = JSON.parseObject(s, ErrorEntity.class);
					resultModel = new ShopResultModel();
				} else if (statusCode == 500) {
					EntityUtils.toString(response.getEntity(), "utf-8");
					ErrorEntity err = new ErrorEntity();
					err.setMessage(getString(R.string.server_exception));
					err.setErrCode(100);
					resultModel = new ShopResultModel();
				}
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
				ErrorEntity err = new ErrorEntity();
				err.setMessage(getString(R.string.request_timeout));
				err.setErrCode(100);
				resultModel = new ShopResultModel();
			} catch (OutOfMemoryError e) {
				e.printStackTrace();
				ErrorEntity err = new ErrorEntity();
				err.setMessage("文件太大");
				err.setErrCode(100);
				resultModel = new ShopResultModel();
			} catch (Exception e) {
				e.printStackTrace();
				e.printStackTrace();
				ErrorEntity err = new ErrorEntity();
				err.setMessage(getString(R.string.request_fail));
				err.setErrCode(100);
				resultModel = new ShopResultModel();
			} finally {
				// Runs on every path so the request's connection is released whether or not the
				// upload succeeded.
				uploadRequest.abort();
			}
			return resultModel;
		}
	}

}
