/*
 * Shows the JPEG, PNG and GIF images of one MediaStore bucket in a grid and lets the user pick
 * them into a GalleryPickSelectorView at the bottom, up to a count limit. onCreate wires the grid,
 * the selector and an ImageAdapter whose selection state is read from the selector. onResume seeds
 * the selector from the intent and starts a background query whose cursor is attached on the main
 * thread. Picks leave in two ways: the back and title buttons return them in an intent under
 * result code 200, while the selector's finish action posts them on EventBus and returns 100.
 */
package com.quaderel.news;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.quaderel.news.adapter.ImageAdapter;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.ui.base.create.AbsCreateActivity;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.GalleryPickSelectorView;
import com.quaderel.news.view.RemindDialog;
import com.quaderel.news.view.TitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

/**
 * 单个相册图片
 */
public class ImageGalleryActivity extends BaseActivity {

    private final String TAG = ImageGalleryActivity.class.getSimpleName();
    Context activityContext = this;

    GridView pics_gridview;
    ImageAdapter imageAdapter;

    private GalleryPickSelectorView selectorView;
    /**
     * Both title buttons do the same thing: they return the current picks under
     * EXTRA_SELECTED_MODELS with result code 200, then close.
     */
    private TitleView.TitleViewListener titleViewListener = new TitleView.BaseTitleViewListener() {
        @Override
        public void onLeftClicked() {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_SELECTED_MODELS, selectorView.getThumbs());
            setResult(200, data);
            finish();
            super.onLeftClicked();
        }

        @Override
        public void onRightClicked() {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_SELECTED_MODELS, selectorView.getThumbs());
            setResult(200, data);
            finish();
            super.onRightClicked();
        }
    };


    /**
     * Columns read for each image; ImageAdapter.getThumbModel turns a row of a cursor with this
     * projection into a ThumbModel.
     */
    static final String[] IMAGE_PROJECTION = {
            Media._ID,// 图片Id
            Media.DATA, // 图片的内容
            Media.DATE_TAKEN, // 图片被拍摄的时间
            Media.MINI_THUMB_MAGIC, // 图片的微型预览图
            Media.ORIENTATION, // 图片的方向
            Media.TITLE, // 图片的名字
            Media.MIME_TYPE, // 图片的类型
            Media.DATE_MODIFIED,// 图片的修改时间
            Media.DATA // 图片的路径
    };

    /**
     * bundle中携带的被选择的ThumbModel列表
     */
    public static final String EXTRA_SELECTED_MODELS = "selected_models";
    public static final String EXTRA_BUCKET_ID = "bucket_id";
    public static final String EXTRA_COUNT_LIMIT = "count_limit";

    /**
     * 已选择的个数限制
     */
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagegrid);
        if (getIntent().hasExtra(EXTRA_BUCKET_ID)) {
            bucketId = getIntent().getStringExtra(EXTRA_BUCKET_ID);
        }
        pics_gridview = (GridView) findViewById(R.id.pics_gridview);
        pics_gridview.setOnItemClickListener(onItemClickListener);


        selectorView = (GalleryPickSelectorView) findViewById(R.id.selected_bottom_layout);
        // Without the extra, a limit of 6 is passed to selectorView.
        limit = getIntent().getIntExtra(EXTRA_COUNT_LIMIT,6);
        selectorView.setCountLimit(limit);
        // Finishing from the bottom bar sends the picks as a ThumbsSelectedEvent on EventBus and
        // returns 100 with no data intent, so the caller can tell this path from the 200 paths by
        // result code.
        selectorView.setFinishListener(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new AbsCreateActivity.ThumbsSelectedEvent(selectorView.getThumbs()));
                setResult(100);
                finish();
            }
        });

        // Removing a thumb from the bottom bar must redraw the grid so that cell's selected mark
        // clears, because the adapter asks selectorView during binding.
        selectorView.setItemRemovedListener(new Runnable() {
            @Override
            public void run() {
                imageAdapter.notifyDataSetChanged();
            }
        });

        // The adapter starts with no cursor, and it does not store selection: isSelected reads
        // selectorView, so the bottom bar alone owns which images are picked.
        imageAdapter = new ImageAdapter(activityContext, null){
            @Override
            public boolean isSelected(ThumbModel item) {
                return selectorView.contains(item);
            }
        };
        pics_gridview.setAdapter(imageAdapter);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mTitleView.setHtmlTitle(getString(R.string.local_pic));
        mTitleView.setLeftButton(R.drawable.return_btn_style);
        mTitleView.setTitleViewListener(titleViewListener);
        // The intent's preselected list is loaded only while the selector is empty, so a later
        // onResume does not add the same thumbs again.
        if (selectorView.getCount() == 0 && getIntent().hasExtra(EXTRA_SELECTED_MODELS)) {
            ArrayList<ThumbModel> thumbs = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED_MODELS);
            if (thumbs != null && !thumbs.isEmpty()) {
                selectorView.addThumbs(thumbs);
            }
        }
        // The query runs only while no cursor is attached. Without a bucket id there is nothing to
        // query, so the screen shows an error toast and closes.
        if (imageAdapter.getCursor() == null) {
            if (TextUtils.isEmpty(bucketId)){
                AppUtils.showToast(ImageGalleryActivity.this, getString(R.string.parameter_error) + "！");
                finish();
            }else {
                new Thread(runnable).start();
            }
        }
    }

    @Override
    public boolean onLeftTrigger() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The posted main-thread task reads this flag, so a cursor that arrives after destruction
        // is closed rather than attached.
        destroyed = true;
        if (imageAdapter != null && imageAdapter.getCursor() != null && !imageAdapter.getCursor().isClosed())
            imageAdapter.getCursor().close();
    }

    private Handler mHander = new Handler();

    private String bucketId = null;

    private boolean destroyed = false;

    @Override
    public void onBackPressed() {
        // Back behaves like the title buttons and returns the current picks under result code 200.
        Intent data = new Intent();
        data.putParcelableArrayListExtra(EXTRA_SELECTED_MODELS, selectorView.getThumbs());
        setResult(200, data);
        super.onBackPressed();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            if (view.getTag() != null && view.getTag() instanceof ImageAdapter.ThumbHolder){
                ImageAdapter.ThumbHolder thumb = (ImageAdapter.ThumbHolder) view.getTag();
                // The adapter's cursor is shared, so moving it to the clicked position is what
                // makes getThumbModel read the tapped row.
                Cursor cursor = imageAdapter.getCursor();
                cursor.moveToPosition(position);
                ThumbModel item = ImageAdapter.getThumbModel(cursor);
                if (item != null){
                    // Files that fail the check cannot be selected. A nonzero code picks the
                    // dialog text: 4 adds the GIF size limit in MB from AppUtils, 5 uses the 1280
                    // message, and any other value uses the unusable-picture message.
                    int i = AppUtils.checkImageFile(item.path);
                    if (i != 0){
                        String message = i == 4? getString(R.string.not_supportupload) + AppUtils.getGifSizeLimitMb(getApplicationContext())+ getString(R.string.mb_gifpic) : i == 5 ? getString(R.string.not_supportupload1280): getString(R.string.useless_pic);
                        RemindDialog dialog = new RemindDialog(context, message);
                        dialog.show();
                        return;
                    }
                    // A tap toggles membership. The cell icon changes only when selectorView
                    // accepts the add or remove; if it returns false, the cell stays as it was.
                    if (selectorView.contains(item)){
                        if (selectorView.removeThumb(item)){
                            thumb.selectedView.setImageResource(R.drawable.pictures_unselected);
                        }
                    }else {
                        if (selectorView.addThumb(item)){
                            thumb.selectedView.setImageResource(R.drawable.pictures_selected);
                        }
                    }

                }
            }
        }
    };

    /**
     * Runs on a plain thread because the content-provider query blocks. It keeps only JPEG, PNG
     * and GIF rows of bucketId, newest _ID first, and hands the cursor to the main thread through
     * mHander.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Cursor cursor = MediaStore.Images.Media.query(getContentResolver(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    "(" + MediaStore.Images.Media.MIME_TYPE + " in (?, ?, ?)) AND " + MediaStore.Images.Media.BUCKET_ID + " = ?",
                    new String[]{"image/jpeg", "image/png", "image/gif", bucketId},
                    " " + MediaStore.Images.Media._ID + " DESC"
            );
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    // The activity may be destroyed while the query runs. onDestroy has already
                    // run by then and cannot see this cursor, so it is closed here.
                    if (destroyed) {
                        if (cursor != null) cursor.close();
                        return;
                    }
                    imageAdapter.changeCursor(cursor);
                }
            });
        }
    };

}
