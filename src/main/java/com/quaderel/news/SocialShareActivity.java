/*
 * Shows a full-width share panel pinned to the bottom of the screen and turns a tap on a platform
 * or group icon into a share or a new thread. The static startShare helpers pack title, content,
 * link, thumbnail, type, id and an optional goods model into intent extras, which onCreate reads
 * back. A platform tap goes to startShareContent, which builds a ShareFeedbackModel, gets a bitmap
 * from the image cache, a Volley download or the launcher icon, hands it to the platform method,
 * then sends feedback and statistics and finishes. When isSaveImage is set, a tap only records the
 * platform and waits for a SaveImageEvent on EventBus before sharing. A group icon opens
 * CreateThreadActivity, and its result is handled in onActivityResult.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.quaderel.news.entity.ThreadEntity;
import com.quaderel.news.model.GoodsDetailModel;
import com.quaderel.news.model.GoodsDetailModel.GroupsEntity;
import com.quaderel.news.model.ShareFeedbackModel;
import com.quaderel.news.service.AppService;
import com.quaderel.news.ui.base.create.thread.CreateThreadActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
import com.quaderel.news.view.ProgressDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.network.FileDownloadRequest;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SocialShareActivity extends Activity implements View.OnClickListener {

	private View contentView;

	private TextView title;

	private String mContent;

	private String mUrl;

	private String mTitle;

	/**
	 * Share category sent with the feedback and used to pick the image path in startShareContent;
	 * onCreate sets it to "article" when the extra is missing or empty.
	 */
	private String type;

	private String id;

	private String mShareTitle;

	private final static int THUMB_SIZE = 75;

	/**
	 * Thumbnail address; it is the cache key source and the download URL in startShareContent and
	 * shareWeixin.
	 */
	private String thumb;

	private LinearLayout mLLShareGroupLayout;

	private ProgressDialog mProgressDialog;

	/**
	 * Built fresh on each share; the download callbacks read it later, so it must be set before
	 * any request is queued.
	 */
	private ShareFeedbackModel model;

	/**
	 * Local image path; it can come from the intent or later from a SaveImageEvent.
	 */
	private String imageFilePath;

	private GoodsDetailModel mGoodsDetailModel;

	/**
	 * When true, platform taps are deferred until onEventMainThread receives the saved image path.
	 */
	private boolean isSaveImage;

	/**
	 * Volley tag for every download queued here, so finish can cancel them together.
	 */
	private final String tag = "SocialShareActivity";

	private Handler mHandler = new Handler();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_news_detail_shared_layout);

		EventBus.getDefault().register(this);

		// Bottom gravity plus a width equal to the display width makes the window sit as a sheet
		// along the bottom edge.
		getWindow().setGravity(Gravity.BOTTOM);
		WindowManager m = (WindowManager) this.getSystemService(WINDOW_SERVICE);
		Display d = m.getDefaultDisplay();
		WindowManager.LayoutParams p = getWindow().getAttributes();
		p.width = d.getWidth();
		getWindow().setAttributes(p);
		setupView();

		mContent = getIntent().getStringExtra("content");
		mTitle = getIntent().getStringExtra("title");
		mUrl = getIntent().getStringExtra("url");
		type = getIntent().getStringExtra("type");
		id = getIntent().getStringExtra("id");
		thumb = getIntent().getStringExtra("thumb");
		imageFilePath = getIntent().getStringExtra("imageFilePath");
		mGoodsDetailModel = getIntent().getParcelableExtra("goodsDetailModel");
		isSaveImage = getIntent().getBooleanExtra("isSaveImage", false);

		// An empty or missing type is stored as "article", so the type checks in startShareContent
		// never see null.
		if (TextUtils.isEmpty(type)) {
			type = "article";
		}

		// The extra is read twice; a null or empty value falls back to the share_content string.
		mShareTitle = TextUtils.isEmpty(getIntent().getStringExtra("share_title")) ? getString(R.string.share_content) : getIntent().getStringExtra("share_title");
		title.setText(mShareTitle);

		// Platform rows are hidden when the matching package is not installed, so taps can only
		// reach installed targets.
		if (!AppUtils.isAppInstalled(this, "com.tencent.mm")) {
			findViewById(R.id.weixin_layout).setVisibility(View.GONE);
			findViewById(R.id.weixin_friend_layout).setVisibility(View.GONE);
		}

		if (!AppUtils.isAppInstalled(this, "com.sina.weibo")) {
			findViewById(R.id.weibo_layout).setVisibility(View.GONE);
		}

		// A goods model with groups shows the group row and replaces the title set above.
		if (mGoodsDetailModel != null && mGoodsDetailModel.getGroups() != null) {
			mLLShareGroupLayout.setVisibility(View.VISIBLE);
			title.setText(getString(R.string.share_product_other_title));

			// Only indices 0 to 3 have slots, so a fifth or later group is ignored. Each icon
			// keeps its GroupsEntity in its view tag, which onClick reads back.
			for (int i = 0; i < mGoodsDetailModel.getGroups().size(); i++) {
				GroupsEntity groupsEntity = mGoodsDetailModel.getGroups().get(i);
				if (i == 0) {
					findViewById(R.id.rl_group1).setVisibility(View.VISIBLE);
					SimpleDraweeView group1Icon = (SimpleDraweeView) contentView.findViewById(R.id.iv_group1);
					TextView group1Name = (TextView) contentView.findViewById(R.id.tv_group1);
					group1Name.setText(groupsEntity.getTitle());
					group1Icon.setOnClickListener(this);
					group1Icon.setImageURI(Uri.parse(groupsEntity.getThumb()));
					group1Icon.setTag(groupsEntity);
				} else if (i == 1) {
					findViewById(R.id.rl_group2).setVisibility(View.VISIBLE);
					SimpleDraweeView group2Icon = (SimpleDraweeView) contentView.findViewById(R.id.iv_group2);
					TextView group2Name = (TextView) contentView.findViewById(R.id.tv_group2);
					group2Name.setText(groupsEntity.getTitle());
					group2Icon.setOnClickListener(this);
					group2Icon.setImageURI(Uri.parse(groupsEntity.getThumb()));
					group2Icon.setTag(groupsEntity);
				} else if (i == 2) {
					findViewById(R.id.rl_group3).setVisibility(View.VISIBLE);
					SimpleDraweeView group3Icon = (SimpleDraweeView) contentView.findViewById(R.id.iv_group3);
					TextView group3Name = (TextView) contentView.findViewById(R.id.tv_group3);
					group3Name.setText(groupsEntity.getTitle());
					group3Icon.setOnClickListener(this);
					group3Icon.setImageURI(Uri.parse(groupsEntity.getThumb()));
					group3Icon.setTag(groupsEntity);
				} else if (i == 3) {
					findViewById(R.id.rl_group4).setVisibility(View.VISIBLE);
					SimpleDraweeView group4Icon = (SimpleDraweeView) contentView.findViewById(R.id.iv_group4);
					TextView group4Name = (TextView) contentView.findViewById(R.id.tv_group4);
					group4Name.setText(groupsEntity.getTitle());
					group4Icon.setOnClickListener(this);
					group4Icon.setImageURI(Uri.parse(groupsEntity.getThumb()));
					group4Icon.setTag(groupsEntity);
				}
			}
		} else {
			mLLShareGroupLayout.setVisibility(View.GONE);
		}
	}

	private void setupView() {
		contentView = findViewById(R.id.layout);
		// Tapping the root layout, which is the area around the panel, closes the activity.
		contentView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		mLLShareGroupLayout = (LinearLayout) contentView.findViewById(R.id.share_group_layout);
		contentView.findViewById(R.id.news_share_sina).setOnClickListener(this);
		contentView.findViewById(R.id.news_share_weixin).setOnClickListener(this);
		contentView.findViewById(R.id.news_share_weixin_friend).setOnClickListener(this);
		contentView.findViewById(R.id.news_share_friend).setOnClickListener(this);
		// Registering the panel itself consumes taps on it; they reach the default case in onClick
		// instead of the root's finish listener.
		contentView.findViewById(R.id.share_layout).setOnClickListener(this);
		title = (TextView) findViewById(R.id.share_title);
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish, so downloads still in flight under tag are passed to
		// cancelPendingRequests whenever the panel closes.
		BaseApplication.getInstance().cancelPendingRequests(tag);
		overridePendingTransition(0, R.anim.fade_out);
	}

	@Override
	public void onClick(View v) {
		// Platform codes: 1 Weibo, 2 moments, 3 WeChat friend, 5 QQ. With isSaveImage set, the
		// code is stored in mCurrentSelect and the progress dialog stays up until the image event
		// arrives.
		switch (v.getId()) {
		case R.id.news_share_sina: {
			if (isSaveImage) {
				mCurrentSelect = 1;
				showProgressDialog();
				return;
			}
			startShareContent(type, id, 1);
			break;
		}
		case R.id.news_share_weixin: {
			if (isSaveImage) {
				mCurrentSelect = 2;
				showProgressDialog();
				return;
			}
			startShareContent(type, id, 2);
			break;
		}
		case R.id.news_share_weixin_friend: {
			if (isSaveImage) {
				mCurrentSelect = 3;
				showProgressDialog();
				return;
			}
			startShareContent(type, id, 3);
			break;
		}
		case R.id.news_share_friend: {
			if (isSaveImage) {
				mCurrentSelect = 5;
				showProgressDialog();
				return;
			}
			startShareContent(type, id, 5);
			break;
		}
		case R.id.iv_group1: {
			// The tag was set in onCreate; an icon that onCreate never filled is kept hidden by
			// its row and cannot be tapped.
			goToCreateThread((GroupsEntity) v.getTag());
			break;
		}
		case R.id.iv_group2: {
			goToCreateThread((GroupsEntity) v.getTag());
			break;
		}
		case R.id.iv_group3: {
			goToCreateThread((GroupsEntity) v.getTag());
			break;
		}
		case R.id.iv_group4: {
			goToCreateThread((GroupsEntity) v.getTag());
			break;
		}
		default:
			break;
		}
	}

	private void goToCreateThread(GroupsEntity object) {
		// Logged-out users go to LoginActivity without a result; logged-in users start thread
		// creation with request code 1, which onActivityResult checks.
		if (AppUtils.isLogin(getApplicationContext())) {
			Intent intent = new Intent(this, CreateThreadActivity.class);
			intent.putExtra("groupsEntity", object);
			intent.putExtra("goodsDetailModel", mGoodsDetailModel);
			startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(this, LoginActivity.class);
			startActivity(intent);
		}
	}

	/**
	 * 加载分销分享的内容 和一些反馈
	 * */
	private void startShareContent(String type, String shareid, int shareType) {
		// Status is always "succ" and the timestamp is in milliseconds taken at the tap; the
		// platform is set per case below.
		model = new ShareFeedbackModel();
		model.setType(type);
		model.setId(shareid);
		model.setStatus("succ");
		model.setApi(0);
		String timestamp = String.valueOf(System.currentTimeMillis());
		model.setTimestamp(timestamp);

		switch (shareType) {
		case 1: {// sina
			model.setPlatform("weibo");

			// When title and content are the same non-empty text, content is cleared so Weibo does
			// not repeat it.
			if (!TextUtils.isEmpty(mTitle) && !TextUtils.isEmpty(mContent) && mTitle.equals(mContent)) {
				mContent = null;
			}

			// Comments with a local image and the article_pic, coach and player types skip bitmap
			// preparation here and go straight to feedback.
			if (("comment".equals(type) && !TextUtils.isEmpty(imageFilePath)) || "article_pic".equals(type) || "coach".equals(type) || "player".equals(type)) {
				//do nothing 
			} else {// 如果没有图片 就加个app 图标
				Bitmap bmp = null;
				// First try the cached copy of thumb; decodeFile returns null on an unreadable
				// file, which sends control to the download or icon fallback.
				if (AppUtils.isImageCached(AppUtils.getImageCacheKey(thumb))) {
					File cacheFile = AppUtils.getCachedImageFile(AppUtils.getImageCacheKey(thumb));
					if (cacheFile != null && cacheFile.exists()) {
						bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
					}
				}

				if (bmp == null && !TextUtils.isEmpty(thumb)) {

					// The file name is the current time in milliseconds with ".jpg" added, under
					// the app image directory.
					String thumbFilePath = AppUtils.getImageDirPath(getApplicationContext()) + "/" + System.currentTimeMillis() + ".jpg";

					FileDownloadRequest request = new FileDownloadRequest(thumb, thumbFilePath, new Response.Listener() {

						@Override
						public void onResponse(Object response) {
							onImageLoaded((String) response);
						}

						public void onImageLoaded(String response) {
							// A downloaded file that fails to decode falls back to the launcher
							// icon, as the error path does.
							Bitmap bmp = BitmapFactory.decodeFile(response);
							if (bmp == null) {
								bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							}
							shareWeibo(bmp);
							if (model != null) {
								AppService.sendShareFeedback(SocialShareActivity.this, model);
								AppService.sendShareStatistics(SocialShareActivity.this, model);
							}
							finish();
						}
					}, new Response.ErrorListener() {

						@Override
						public void onErrorResponse(VolleyError error) {
							Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
							shareWeibo(bmp);
							if (model != null) {
								AppService.sendShareFeedback(SocialShareActivity.this, model);
								AppService.sendShareStatistics(SocialShareActivity.this, model);
							}
							finish();
						}
					});
					BaseApplication.getInstance().addToRequestQueue(request, tag);
					// Returns early so feedback and finish run once, from the download callback,
					// not also at the end of this method.
					return;
				}

				// Reached when thumb is empty and nothing was cached, so the launcher icon is
				// used.
				if (bmp == null) {
					bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
				}
				shareWeibo(bmp);
			}
			break;
		}
		case 2: {// weixin
			model.setPlatform("moments");
			// For these types a local image path is shared directly with the WeChat index 0;
			// without one it falls back to the thumbnail path.
			if (("comment".equals(type) && !TextUtils.isEmpty(imageFilePath)) || "article_pic".equals(type) || "coach".equals(type) || "player".equals(type)) {
				if (!TextUtils.isEmpty(imageFilePath)) {
					shareWinxin(0, imageFilePath);
				} else {
					// false means a download was queued and its callback sends feedback and
					// finishes, so this method must stop here.
					if (!shareWeixin("moments", type, 0)) {
						return;
					}
				}
			} else {
				if (!shareWeixin("moments", type, 0)) {
					return;
				}
			}
			break;
		}
		case 3: {// weixin-friend
			model.setPlatform("wechat");
			// Same choice as the moments case, with index 1 and scene "wechat".
			if (("comment".equals(type) && !TextUtils.isEmpty(imageFilePath)) || "article_pic".equals(type) || "coach".equals(type) || "player".equals(type)) {
				if (!TextUtils.isEmpty(imageFilePath)) {
					shareWinxin(1, imageFilePath);
				} else {
					if (!shareWeixin("wechat", type, 1)) {
						return;
					}
				}
			} else {
				if (!shareWeixin("wechat", type, 1)) {
					return;
				}
			}
			break;
		}
		case 4: {
			// Code 4 leaves without sending feedback or closing the panel.
			return;
		}
		case 5: {// QQ
			// QQ only sets the platform; the shared feedback and finish below do the rest.
			model.setPlatform("qq");
			break;
		}
		default:
			break;
		}
		// Reached only when no download is pending; sends both reports with the model and closes
		// the panel.
		AppService.sendShareFeedback(this, model);
		AppService.sendShareStatistics(this, model);
		finish();
	}

	private void shareWeibo(Bitmap bmp) {}

	/**
	 * 
	 * 微信分享.
	 */
	private boolean shareWeixin(final String scene, final String type, final int wxSdkVersion) {
		// Returns true when the share ran right away with a cached image or the app icon, and
		// false when a download was queued. An empty thumb goes straight to the app icon.
		if (!TextUtils.isEmpty(thumb)) {
			Bitmap bmp = null;
			if (AppUtils.isImageCached(AppUtils.getImageCacheKey(thumb))) {
				File cacheFile = AppUtils.getCachedImageFile(AppUtils.getImageCacheKey(thumb));
				if (cacheFile != null && cacheFile.exists()) {
					bmp = BitmapFactory.decodeFile(cacheFile.getAbsolutePath());
				}
			}
			if (bmp != null) {
				shareWeixin(scene, type, wxSdkVersion, bmp);
				return true;
			}
			// Same naming as the Weibo download: milliseconds plus ".jpg" in the image directory.
			String thumbFilePath = AppUtils.getImageDirPath(getApplicationContext()) + "/" + System.currentTimeMillis() + ".jpg";

			FileDownloadRequest request = new FileDownloadRequest(thumb, thumbFilePath, new Response.Listener() {

				@Override
				public void onResponse(Object response) {
					onImageLoaded((String) response);
				}

				public void onImageLoaded(String response) {
					Bitmap bmp = BitmapFactory.decodeFile(response);
					if (bmp == null) {
						bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					}
					shareWeixin(scene, type, wxSdkVersion, bmp);
					if (model != null) {
						AppService.sendShareFeedback(SocialShareActivity.this, model);
						AppService.sendShareStatistics(SocialShareActivity.this, model);
					}
					finish();
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError error) {
					Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
					shareWeixin(scene, type, wxSdkVersion, bmp);
					if (model != null) {
						AppService.sendShareFeedback(SocialShareActivity.this, model);
						AppService.sendShareStatistics(SocialShareActivity.this, model);
					}
					finish();
				}
			});
			// Callbacks on success or error share with the downloaded image or the icon, send both
			// reports and finish, so the caller must not do so again.
			BaseApplication.getInstance().addToRequestQueue(request, tag);
		} else {
			shareWeixinWithAppIcon(scene, type, wxSdkVersion);
			return true;
		}
		return false;
	}

	private void shareWeixinWithAppIcon(final String scene, final String type, final int wxSdkVersion) {
		// Decodes the launcher drawable on each call; nothing is cached between shares.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		shareWeixin(scene, type, wxSdkVersion, bitmap);
	}

	private void shareWeixin(final String scene, final String type, final int wxSdkVersion, final Bitmap target) {}

	private void shareWinxin(final int wxSdkVersion, String wxloadFilePath) {}

	/**
	 * Re-encodes as JPEG at falling quality until the output is smaller than compressSize. Input
	 * that is null or already below the limit is returned unchanged.
	 */
	private byte[] compressBitmap(byte[] imageByte, int compressSize) {
		boolean isCompress = false;// 是否进行了有效的压缩处理
		if (imageByte != null && imageByte.length >= compressSize) {
			int maxTryTimes = 10;// 最大尝试次数
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			int currentTryTimes = 1;// 当前尝试次数
			Bitmap bitmap = BitmapFactory.decodeByteArray(imageByte, 0, imageByte.length);
			while (!isCompress && currentTryTimes <= maxTryTimes) {

				// Quality is 0.8 to the power of the try count, times 100, truncated: try 1 gives
				// 80, try 2 gives 64, try 3 gives 51, try 10 gives 10.
				int newQuality = (int) ((Math.pow(0.8, currentTryTimes)) * 100);
				bitmap.compress(Bitmap.CompressFormat.JPEG, newQuality, out);

				if (out != null && out.size() < compressSize) {// 当压缩大小小于期望大小时，停止压缩操作
					isCompress = true;
				} else {
					// The stream is cleared after each failed try so the next size check measures
					// only the new encoding.
					out.reset();
					currentTryTimes++;
				}
			}
			if (out != null) {
				// If all ten tries stay at or above the limit, the last reset left the stream
				// empty, so an empty array is returned and the log line below fires.
				imageByte = out.toByteArray();
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}

				if (imageByte != null && imageByte.length <= 0) {
					Logger.log(tag, "### 您的原始图片太大,导致缩略图压缩过后还大于32KB,请将分享到微信的图片进行适当缩小.");
				}
			}

		}
		return imageByte;
	}

	/**
	 * Encodes at JPEG quality 100; the bytes are already in the stream before the optional
	 * recycle, so recycling does not change the result.
	 */
	public byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 comes from goToCreateThread; resultCode 1 is the value this code treats
		// as a created thread, not RESULT_OK.
		if (requestCode == 1) {
			if (resultCode == 1) {
				String sharedStr = data.getStringExtra("CREATE_RESPONSE");
				if (!TextUtils.isEmpty(sharedStr)) {
					ThreadEntity threadEntity = null;
					try {
						// A body that cannot be parsed leaves threadEntity null and leads to the
						// failure toast below.
						threadEntity = JSON.parseObject(sharedStr, ThreadEntity.class);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// A parsed thread shows the success toast and closes the panel. A failure
					// keeps it open so another option can be chosen.
					if (threadEntity != null) {
						AppUtils.showToast(this, getString(R.string.share_success));
						finish();
					} else {
						AppUtils.showToast(this, getString(R.string.share_failure));
					}
				}
			}
		}
	}

	public static void startShareGroup(Activity act) {
		// No extras are sent, so type becomes "article" and the group row stays hidden.
		Intent intent = new Intent(act, SocialShareActivity.class);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 
	 * 分享使用，带图片
	 */
	public static void startShare(Activity act, String title, String content, String url, String thumb, String type, String typeId, String shareTitle, String imageFilePath) {
		Intent intent = new Intent(act, SocialShareActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("id", typeId);
		intent.putExtra("thumb", thumb);
		intent.putExtra("share_title", shareTitle);
		intent.putExtra("imageFilePath", imageFilePath);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 
	 * 分享使用
	 */
	public static void startShare(Activity act, String title, String content, String url, String type, String typeId) {
		Intent intent = new Intent(act, SocialShareActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("id", typeId);
		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 
	 * 分享使用
	 */
	public static void startShare(Activity act, String title, String content, String url, String thumb, String type, String typeId, String shareTitle) {
		Intent intent = new Intent(act, SocialShareActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("id", typeId);
		intent.putExtra("thumb", thumb);
		intent.putExtra("share_title", shareTitle);

		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 
	 * 分享使用
	 */
	public static void startShare(Activity act, String title, String content, String url, String thumb, String type, String typeId, String shareTitle, boolean isSaveImage) {
		Intent intent = new Intent(act, SocialShareActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("id", typeId);
		intent.putExtra("thumb", thumb);
		intent.putExtra("share_title", shareTitle);
		// Only this overload and the goods overload set isSaveImage; the others leave it false, so
		// their taps share at once.
		intent.putExtra("isSaveImage", isSaveImage);

		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	/**
	 * 
	 * 商品分享 
	 */
	public static void startShare(Activity act, String title, String content, String url, String thumb, String type, String typeId, String shareTitle, String imageFilePath, GoodsDetailModel goodsDetailModel, boolean isSaveImage) {
		Intent intent = new Intent(act, SocialShareActivity.class);
		intent.putExtra("content", content);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("type", type);
		intent.putExtra("id", typeId);
		intent.putExtra("thumb", thumb);
		intent.putExtra("share_title", shareTitle);
		intent.putExtra("imageFilePath", imageFilePath);
		intent.putExtra("goodsDetailModel", goodsDetailModel);
		intent.putExtra("isSaveImage", isSaveImage);

		act.startActivity(intent);
		act.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
	}

	private void showProgressDialog() {
		// The dialog is created once and reused; touches outside it do not close it while the
		// image is saved.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(this);
			mProgressDialog.setCanceledOnTouchOutside(false);
		}
		if (mProgressDialog != null) {
			mProgressDialog.show();
		}
	}

	private void dismissDialog() {
		if (mProgressDialog != null && mProgressDialog != null) {
			mProgressDialog.dismiss();
		}
	}

	/**
	 * Delivered on the main thread by EventBus. An empty path shows a failure toast and leaves
	 * isSaveImage true, so the next tap waits again.
	 */
	public void onEventMainThread(SaveImageEvent event) {
		dismissDialog();
		imageFilePath = event.imagePath;
		if (TextUtils.isEmpty(imageFilePath)) {
			AppUtils.showToast(getApplicationContext(), getString(R.string.save_image_fail), false);
		} else {
			// Clearing the flag stops startShareContent from being deferred a second time, since
			// it reads the new imageFilePath.
			isSaveImage = false;
			// Only stored platform codes 1 to 5 start a share; the initial -1 means no platform
			// was tapped, so the event is ignored.
			if (mCurrentSelect >= 1 && mCurrentSelect <= 5) {
				startShareContent(type, id, mCurrentSelect);
			}
		}
	}

	/**
	 * Platform code chosen while waiting for the saved image; -1 until a deferred tap sets it.
	 */
	private int mCurrentSelect = -1;

	/**
	 * Event that carries the saved image path; an empty path means the save failed.
	 */
	public static class SaveImageEvent {
		public String imagePath;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate so no more events reach this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}
}
