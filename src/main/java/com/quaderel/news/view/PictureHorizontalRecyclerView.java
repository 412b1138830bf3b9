/*
 * Horizontal RecyclerView of picked picture thumbnails, each with a delete badge; tapping an item
 * removes it from the list. The view owns the models list: the WithNotify and clear methods change
 * it and refresh the single PictureAdapter, while addData(List) changes it without a refresh.
 * Binding tags each thumb with its model and loads the image asynchronously through ImageLoader2;
 * the callback draws only if the tag still points to that model. Both constructors run init, so
 * mAdapter exists before any data method can be called.
 */
package com.quaderel.news.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.view.recyclerview.BaseLinearLayoutManager;
import com.quaderel.news.view.recyclerview.SimpleDividerItemDecoration;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

public class PictureHorizontalRecyclerView extends RecyclerView {

    /**
     * Backing list for the adapter. getData returns this same instance, so caller changes to it
     * appear after the next notify.
     */
    private final List<ThumbModel> models = new ArrayList<>();
    Handler mHandler = new Handler(Looper.getMainLooper());
    int width;
    Context mContext;
    PictureAdapter mAdapter;

    public void addDataWithNotify(ThumbModel model) {
        addData(model);
        mAdapter.notifyDataSetChanged();
    }

    public PictureHorizontalRecyclerView(Context context) {
        super(context);
        // The picture_horizon_wh dimension is read in pixels from the application's resources
        // rather than from the passed context.
        width = BaseApplication.currentApplication().getResources().getDimensionPixelSize(R.dimen.picture_horizon_wh);
        mContext = context;
        init();
    }

    private void addData(ThumbModel model) {
        models.add(model);
    }

    private void init() {
        setLayoutManager(new BaseLinearLayoutManager(mContext, HORIZONTAL, false));
        addItemDecoration(new SimpleDividerItemDecoration(mContext, 0, 5.0F, 0));
        mAdapter = new PictureAdapter();
        setAdapter(mAdapter);
    }

    public void clearData() {
        models.clear();
        mAdapter.notifyDataSetChanged();
    }

    public List<ThumbModel> getData() {
        return models;
    }

    public int getDataSize() {
        return models == null ? 0 : models.size();
    }

    /**
     * For null or empty data the list is cleared and the adapter is refreshed here; otherwise the
     * refresh happens through addDataWithNotify.
     */
    public void setDataWithNotify(List<ThumbModel> data) {
        models.clear();
        if (data != null && !data.isEmpty()) {
            addDataWithNotify(data);
        } else {
            mAdapter.notifyDataSetChanged();
        }
    }

    public PictureHorizontalRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        width = BaseApplication.currentApplication().getResources().getDimensionPixelSize(R.dimen.picture_horizon_wh);
        mContext = context;
        init();
    }

    /**
     * Unlike addDataWithNotify, this makes no adapter refresh; the caller has to notify before the
     * screen matches the list.
     */
    public void addData(List<ThumbModel> list) {
        models.addAll(list);
    }

    public void addDataWithNotify(List<ThumbModel> list) {
        addData(list);
        mAdapter.notifyDataSetChanged();
    }

    public static class BaseViewHolder extends RecyclerView.ViewHolder {
        public UnifyImageView mThumb;
        public ImageView mDel;

        public BaseViewHolder(View itemView) {
            super(itemView);
            mThumb = itemView.findViewById(R.id.thumb);
            mDel = itemView.findViewById(R.id.del);
        }
    }

    public class PictureAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return models == null ? 0 : models.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // Leaves the holder unbound when the position is past the end of the list.
            if (i >= models.size()) {
                return;
            }
            // The cast holds because onCreateViewHolder only ever returns a BaseViewHolder.
            setChildData((BaseViewHolder) holder, models.get(i), i);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated against the parent without attaching, so the XML root's layout params apply
            // and RecyclerView attaches the view itself.
            View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_gallery_bottom_selected, viewGroup, false);
            BaseViewHolder viewHolder = new BaseViewHolder(rootView);
            return viewHolder;
        }
    }


    private void setChildData(BaseViewHolder baseViewHolder, final ThumbModel model, final int position) {
        if (model == null) {
            return;
        }

        // The delete badge is shown on every bound item.
        baseViewHolder.mDel.setVisibility(View.VISIBLE);
        // Keyed tag holding the model itself. The load callback compares it by identity to detect
        // that the holder was rebound to another model while loading.
        baseViewHolder.mThumb.setTag(R.id.thumb, model);
        ImageLoader2.getInstance().loadDrawable(mContext, model.path, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onSuccess(Drawable drawable, boolean isFutureTarget) {
                // A holder rebound in the meantime drops this result, so a late load never paints
                // another item's picture.
                if (baseViewHolder.mThumb.getTag(R.id.thumb) != model) {
                    return;
                }
                Bitmap bitmap;
                // A GifDrawable gives its first frame. Any other drawable must be a
                // BitmapDrawable, or the cast throws ClassCastException.
                if (drawable instanceof GifDrawable) {
                    bitmap = ((GifDrawable) drawable).getFirstFrame();
                } else {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                }
                if (bitmap == null) {
                    return;
                }

                // When rotation applies, the bitmap is turned by the angle read from the file at
                // model.path; a null result keeps whatever image the thumb already had.
                if (AppUtils.shouldRotateImage()) {
                    bitmap = AppUtils.rotateBitmap(bitmap, AppUtils.readPictureDegree(model.path));
                    if (bitmap != null) {
                        baseViewHolder.mThumb.setImageBitmap(bitmap);
                    }
                } else {
                    baseViewHolder.mThumb.setImageBitmap(bitmap);
                }
                // This unkeyed tag is separate from the keyed R.id.thumb tag, which still holds
                // the model.
                baseViewHolder.mThumb.setTag(model.path);
            }

            @Override
            public void onFail() {

            }
        });


        baseViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                // position is the value captured when the item was bound; the bounds check stops
                // an index past the end from throwing IndexOutOfBoundsException.
                if (models == null || position >= models.size()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The full refresh rebinds the remaining items, which gives each of them its new
                // position and a new click listener.
                ThumbModel model = models.remove(position);
                mAdapter.notifyDataSetChanged();
                if (model == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Every exit path reports the click to the analytics helper.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
