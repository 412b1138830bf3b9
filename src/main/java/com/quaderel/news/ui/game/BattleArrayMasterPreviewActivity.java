/*
 * Preview screen for a formation image passed in as a file path, overlaid with the user's avatar,
 * name and the current time, and offering share and save. The source image is decoded once and
 * deleted. Every later save is a JPEG snapshot of the rl_battle container's drawing cache, written
 * under Pictures/matchpics on a background AsyncTask. The save path and the saved flag are written
 * by these tasks and read by the title bar's right button. That button either asks for
 * confirmation, saves and finishes, or finishes with the existing path. Each exit returns the path
 * and an "isFinish" extra under RESULT_CANCELED.
 */
package com.quaderel.news.ui.game;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaderel.news.BaseActivity;
import com.quaderel.news.R;
import com.quaderel.news.SocialShareActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.NewConfirmDialog;
import com.quaderel.news.view.ProgressContentDialog;
import com.quaderel.news.view.TitleView;
import android.os.AsyncTask;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @desc 阵型大神预览
 */
public class BattleArrayMasterPreviewActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MasterPreviewActivity";
    LinearLayout mLlShare;
    LinearLayout mLlSave;
    RelativeLayout mRlBattle;
    ImageView mIv_battle;
    RelativeLayout mRlBottomUp;
    SimpleDraweeView mIvHeaderImageUp;
    TextView mTvNameUp;
    TextView mTvTimeUp;
    SimpleDraweeView mIvHeaderImage;
    TextView mTvName;
    TextView mTvTime;
    RelativeLayout mRlActionBar;
    private ProgressContentDialog mProgressDialog;
    private NewConfirmDialog mConfirmDialog;
    /**
     * Set once a snapshot has been written by a save or share; when not entering from the circle,
     * this lets the finish button skip the confirm dialog.
     */
    private boolean mHasSaved = false;
    private boolean isFromCircle;
    /**
     * Absolute path of the last written snapshot, or null/empty when nothing was written or the
     * last write failed; set on the background thread and read in onPostExecute.
     */
    private String mPictureSavePath;
    private Bitmap mBitmapBattle;
    /**
     * Created on the main thread in init so the background save can post toasts back to the UI
     * thread.
     */
    private Handler mHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battle_array_preview);
        mRlBottomUp = (RelativeLayout) findViewById(R.id.rl_bottom_up);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTimeUp = (TextView) findViewById(R.id.tv_time_up);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvHeaderImage = (SimpleDraweeView) findViewById(R.id.iv_header_image);
        mLlShare = (LinearLayout) findViewById(R.id.ll_share);
        mTvNameUp = (TextView) findViewById(R.id.tv_name_up);
        mRlBattle = (RelativeLayout) findViewById(R.id.rl_battle);
        mLlSave = (LinearLayout) findViewById(R.id.ll_save);
        mIvHeaderImageUp = (SimpleDraweeView) findViewById(R.id.iv_header_image_up);
        mIv_battle = (ImageView) findViewById(R.id.battle_edit_view);
        mRlActionBar = (RelativeLayout) findViewById(R.id.rl_action_bar);
        AppUtils.setupActivityWindow(BattleArrayMasterPreviewActivity.this);
        init();
    }

    private void init() {
        mHandler = new Handler();
        // Enabling the drawing cache lets getDrawingCache return a bitmap of the whole container,
        // overlays included, when saving or sharing.
        mRlBattle.setDrawingCacheEnabled(true);
        isFromCircle = getIntent().getBooleanExtra("isFromCircle", false);
        //阵型大师从外部传进来的imagepath，拿到之后就把原图删除，下次保存的图片是从截屏的地方获得的
        String imagePath = getIntent().getStringExtra("battle");
        File imageFile = new File(imagePath);
        // When the file is missing, mBitmapBattle stays null and the image view keeps whatever the
        // layout gives it.
        if (imageFile.exists()) {
            mBitmapBattle = BitmapFactory.decodeFile(imagePath);
            imageFile.delete();
        }
        // From the circle, both the action bar and the upper footer are hidden; otherwise only the
        // action bar is set, and the upper footer keeps its layout visibility.
        if (isFromCircle) {
            mRlActionBar.setVisibility(View.GONE);
            mRlBottomUp.setVisibility(View.GONE);
        } else {
            mRlActionBar.setVisibility(View.VISIBLE);
        }
        if (mBitmapBattle != null) {
            mIv_battle.setImageBitmap(mBitmapBattle);
        }
        mLlSave.setOnClickListener(this);
        mLlShare.setOnClickListener(this);
        // Logged-in users get their avatar and name in both header pairs; otherwise rounding is
        // turned off and a packaged resource image is shown, with the name text left unchanged.
        if (AppUtils.isLogin(this)) {
            mIvHeaderImageUp.setImageURI(AppUtils.parseImageUri(AppUtils.getUserInfo(context).getAvatar()));
            mIvHeaderImage.setImageURI(AppUtils.parseImageUri(AppUtils.getUserInfo(context).getAvatar()));
            mTvNameUp.setText(AppUtils.getUserInfo(context).getUsername());
            mTvName.setText(AppUtils.getUserInfo(context).getUsername());
        } else {
            RoundingParams roundingParams = mIvHeaderImageUp.getHierarchy().getRoundingParams();
            roundingParams.setRoundAsCircle(false);
            mIvHeaderImageUp.getHierarchy().setRoundingParams(roundingParams);
            mIvHeaderImageUp.setImageURI(AppUtils.parseImageUri("res://" + this.getPackageName() + "/2130837999"));
            roundingParams = mIvHeaderImage.getHierarchy().getRoundingParams();
            roundingParams.setRoundAsCircle(false);
            mIvHeaderImage.getHierarchy().setRoundingParams(roundingParams);
            mIvHeaderImage.setImageURI(AppUtils.parseImageUri("res://" + this.getPackageName() + "/2130837999"));
        }
        // Both time views get the time as of screen creation, so the saved snapshot shows when the
        // preview opened.
        mTvTimeUp.setText(AppUtils.getCurrentTime());
        mTvTime.setText(AppUtils.getCurrentTime());
        mTitleView = (TitleView) findViewById(R.id.titlebar_layout);
        mTitleView.showTitleImage(true);
        mTitleView.setLeftButton(this.getString(R.string.previous));
        mTitleView.setRightButton(this.getString(R.string.finish));
        mTitleView.setTitleViewListener(new TitleView.BaseTitleViewListener() {
            @Override
            public void onLeftClicked() {
                finish();
            }

            @Override
            public void onRightClicked() {
                super.onRightClicked();
                // 未保存且不是从圈子进来时先确认；从圈子进来时保存后返回
                if (!mHasSaved && !isFromCircle) {
                    showSaveConfirmDialog();
                } else if (isFromCircle) {
                    savePicture(true, false);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("path", mPictureSavePath);
                    intent.putExtra("isFinish", true);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_share) {
            // The first share writes a snapshot; later shares reuse that file while the path is
            // set.
            if (TextUtils.isEmpty(mPictureSavePath)) {
                // The cache is taken on the main thread before the task starts, so the background
                // step only compresses and writes the bitmap.
                final Bitmap cache = mRlBattle.getDrawingCache();
                new AsyncTask<Void, Void, Void>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        showProgressDialog();
                    }

                    @Override
                    protected Void doInBackground(Void... params) {
                        // Passes false so sharing gives no "saved" toast.
                        saveBitmap(cache, false);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void aVoid) {
                        super.onPostExecute(aVoid);
                        dismissDialog();
                        // An empty path means the cache was null or the write failed, so the share
                        // is skipped.
                        if (TextUtils.isEmpty(mPictureSavePath)) {
                            return;
                        }
                        SocialShareActivity.startShare(
                                BattleArrayMasterPreviewActivity.this,
                                BattleArrayMasterPreviewActivity.this.getString(R.string.battle_share_title),
                                "",
                                null,
                                null,
                                "coach",
                                "0",
                                BattleArrayMasterPreviewActivity.this.getString(R.string.battle_share_title),
                                mPictureSavePath
                        );
                        // A shared snapshot also counts as saved, so finishing later will not
                        // prompt.
                        mHasSaved = true;
                    }
                }.execute();
            } else {
                SocialShareActivity.startShare(
                        this,
                        getString(R.string.battle_share_title),
                        "",
                        null,
                        null,
                        "coach",
                        "0",
                        getString(R.string.battle_share_title),
                        mPictureSavePath
                );
            }
        } else if (v.getId() == R.id.ll_save) {
            // Saves with a success toast and stays on screen; savePicture does not check for an
            // existing path, so each tap writes a new timestamped file.
            savePicture(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * finishAfterSave returns the path to the caller once the write succeeds; showToast is passed
     * to saveBitmap to report success.
     */
    private void savePicture(final boolean finishAfterSave, final boolean showToast) {
        final Bitmap cache = mRlBattle.getDrawingCache();
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                showProgressDialog();
            }

            @Override
            protected Void doInBackground(Void... params) {
                saveBitmap(cache, showToast);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                dismissDialog();
                if (TextUtils.isEmpty(mPictureSavePath)) {
                    return;
                }

                //当立即保存时不应该跳转回去
                mHasSaved = true;

                if (finishAfterSave) {
                    Intent intent = new Intent();
                    intent.putExtra("path", mPictureSavePath);
                    intent.putExtra("isFinish", true);
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        }.execute();
    }

    /**
     * Runs on the AsyncTask's background thread; all user feedback is posted through mHandler
     * instead of touching views directly.
     */
    private void saveBitmap(final Bitmap editBitmap, final boolean showToast) {
        Log.e(TAG, "保存图片");
        if (editBitmap == null) {
            mPictureSavePath = null;
            return;
        }
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/matchpics/";
        File fileDir = new File(dir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        // Each snapshot is named by the current time in milliseconds, so separate saves normally
        // produce separate files.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/matchpics/", System.currentTimeMillis() + ".jpg");
        // The path is recorded before writing so that a failure can reset it to null, which the
        // callers read as "nothing saved".
        mPictureSavePath = file.getAbsolutePath();
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        // The uncompressed in-memory size is taken up front and used only after a failed write, as
        // the free-space threshold for the out-of-space message.
        int bitmapSize = editBitmap.getByteCount();
        try {
            fos = new FileOutputStream(file);
            // Compressed as JPEG at quality 70.
            editBitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            if (showToast) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(BattleArrayMasterPreviewActivity.this.getString(R.string.battle_save_picture_success));
                    }
                });
            }
            // Asks the media scanner to index the new file so gallery apps can see it.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        } catch (IOException e) {
            e.printStackTrace();
            mPictureSavePath = null;

            // Only a shortage of space below the bitmap's byte count produces a message; other
            // write errors just leave the path null.
            if (AppUtils.getAvailableSpace() < bitmapSize) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        toast(BattleArrayMasterPreviewActivity.this.getString(R.string.no_enough_space));
                    }
                });
            }
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    private void showProgressDialog() {
        // The dialog is built once and reused by every later save or share.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressContentDialog(this, getString(R.string.save_battle_prompt));
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    private void dismissDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private void showSaveConfirmDialog() {
        // Any confirm dialog still showing is cancelled before a new one replaces the field.
        if (mConfirmDialog != null && mConfirmDialog.isShowing()) {
            mConfirmDialog.cancel();
        }
        mConfirmDialog = new NewConfirmDialog(context, new NewConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm(View v) {
                Intent intent = new Intent();
                // Confirming leaves without saving, so the caller receives an empty path.
                intent.putExtra("path", "");
                intent.putExtra("isFinish", true);
                setResult(RESULT_CANCELED, intent);
                finish();
            }

            @Override
            public void onCancel(View v) {
                mConfirmDialog.cancel();
            }
        });
        mConfirmDialog.show();
        mConfirmDialog.setContentAndPadding(this.getString(R.string.battle_save_picture_confirm));
        mConfirmDialog.setCancel(this.getString(R.string.cancel));
        mConfirmDialog.setConfirm(this.getString(R.string.confirm));
    }

    private void toast(String msg) {
        AppUtils.toastMessage(msg, true);
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }
}
