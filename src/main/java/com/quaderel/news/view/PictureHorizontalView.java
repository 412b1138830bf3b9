/*
 * HorizontalListView of picked picture thumbnails backed by a BaseAdapter; tapping an item removes
 * it. getView looks up each path in a map of weak bitmap references. On a miss it starts a new
 * thread running BitmapRunnableImpl, which decodes, rotates and caches the bitmap, then posts it
 * to the main looper. A view receives the bitmap only if its tag still equals the path, so a
 * reused view skips a result meant for an earlier item. The adapter's notifyDataSetChanged also
 * hides the whole view while the list is empty.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.ScaledBitmapLoader;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PictureHorizontalView extends HorizontalListView implements AdapterView.OnItemClickListener{

    private final List<ThumbModel> models = new ArrayList<>();

    /**
     * Path-to-bitmap cache written on worker threads and read on the main thread, so every access
     * holds its monitor. An entry whose bitmap was collected only leads to a fresh decode.
     */
    private final HashMap<String, WeakReference<Bitmap>> mImageMap = new HashMap<>();

    int width;

    private final Handler mHandler;
    private final BaseAdapter adapter = new BaseAdapter() {
        final Handler mHandler = new Handler(Looper.getMainLooper());
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public ThumbModel getItem(int position) {
            return models.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                // Inflated with a null parent, so layout params on the XML root are not applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_gallery_bottom_selected, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.mDel.setVisibility(View.VISIBLE);
            String path = getItem(position).path;
            // With an empty path, the thumb keeps the tag and image it had before.
            if (!TextUtils.isEmpty(path)) {
                // The path tag is what the posted runnable compares against before drawing.
                viewHolder.mThumb.setTag(getItem(position).path);
                Bitmap bitmap = null;
                WeakReference<Bitmap> weakReference;
                synchronized (mImageMap) {
                    weakReference = mImageMap.get(path);
                }
                if (weakReference != null) {
                    bitmap = weakReference.get();
                }
                // A missing entry and a collected bitmap both lead to a new decode thread for this
                // path.
                if (bitmap != null) {
                    viewHolder.mThumb.setImageBitmap(bitmap);
                } else {
                    new Thread(new BitmapRunnableImpl(getItem(position).path, viewHolder.mThumb, mHandler)).start();
                }
            }

            return convertView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Every refresh passes through here, including clearData and removal by click, so an
            // empty list hides the view and adding the first item shows it again.
            if (models == null || models.isEmpty()) {
                PictureHorizontalView.this.setVisibility(GONE);
            } else {
                PictureHorizontalView.this.setVisibility(VISIBLE);
            }
            super.notifyDataSetChanged();
        }
    };

    public void addDataWithNotify(ThumbModel model) {
        addData(model);
        adapter.notifyDataSetChanged();
    }

    public PictureHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        width = BaseApplication.currentApplication().getResources().getDimensionPixelSize(R.dimen.picture_horizon_wh);
        // The adapter is attached here, and its notifyDataSetChanged then controls this view's
        // visibility.
        setAdapter(adapter);
        setOnItemClickListener(this);
        mHandler = new Handler(Looper.getMainLooper());
    }

    private void addData(ThumbModel model) {
        models.add(model);
    }

    private Bitmap getThumb(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        return ThumbnailUtils.extractThumbnail(bitmap, 120, 120);
    }

    public void clearData() {
        models.clear();
        adapter.notifyDataSetChanged();
    }

    public List<ThumbModel> getData() {
        return models;
    }

    public int getDataSize() {
        return models == null ? 0 : models.size();
    }

    @SensorsDataInstrumented
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (models == null || position >= models.size()) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        // The removed model is needed below to find its cache entry by path.
        ThumbModel model = models.remove(position);
        adapter.notifyDataSetChanged();
        if (model == null) {
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }
        // Removing an item drops its cache entry. The bitmap is not recycled, since a reused view
        // or another item with the same path may still draw it.
        synchronized (mImageMap) {
            mImageMap.remove(model.path);
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    public void setDataWithNotify(List<ThumbModel> data) {
        models.clear();
        if (data != null && !data.isEmpty()) {
            addDataWithNotify(data);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static class ViewHolder {
        public UnifyImageView mThumb;
        public ImageView mDel;

        public ViewHolder(View convertView) {
            mThumb = convertView.findViewById(R.id.thumb);
            mDel = convertView.findViewById(R.id.del);
        }
    }

    /**
     * No refresh here; the caller has to notify the adapter afterwards.
     */
    public void addData(List<ThumbModel> list) {
        models.addAll(list);
    }

    public void addDataWithNotify(List<ThumbModel> list) {
        addData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Inner class that decodes one path on the worker thread it is started on, using the outer
     * width, cache and handler.
     */
    public class BitmapRunnableImpl implements Runnable {
        private final String mPath;
        private final ImageView mImageView;
        private final Handler handler;

        public BitmapRunnableImpl(String path, ImageView imageView, Handler mHandler) {
            mPath = path;
            mImageView = imageView;
            handler = mHandler;
        }

        @Override
        public void run() {
            if (TextUtils.isEmpty(mPath)) {
                return;
            }
            // width is the picture_horizon_wh size in pixels and bounds both dimensions of the
            // decoded image.
            Bitmap bitmap = ScaledBitmapLoader.decodeSampledBitmap(mPath, width, width);
            if (null != bitmap) {
                // rotateBitmap's result is checked for null again before use.
                bitmap = AppUtils.rotateBitmap(bitmap, AppUtils.readPictureDegree(mPath));
            }
            if (null != bitmap) {
                synchronized (mImageMap) {
                    // Cached before posting, so a later getView for the same path can skip the
                    // decode.
                    mImageMap.put(mPath, new WeakReference<>(bitmap));
                }

                final Bitmap finalBitmap = bitmap;
                // mHandler here resolves to the outer view's main-looper handler; setImageBitmap
                // has to run on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Calling equals on mPath rather than on the tag also handles a view whose
                        // tag is null.
                        if (mImageView != null && mPath.equals(mImageView.getTag())) {
                            mImageView.setImageBitmap(finalBitmap);
                        }
                    }
                });
            }
        }
    }
}
