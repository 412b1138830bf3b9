/*
 * Abstract cursor adapter that shows device images in a grid of square cells, each about a third
 * of the screen width. newView inflates item_image_grid and fixes the thumbnail's size, and
 * bindView builds a ThumbModel from the current cursor row. bindView then sets the selected or
 * unselected icon from the subclass's isSelected and loads the image through a MediaStore content
 * URI, rotating the loaded bitmap when needed. The cursor's columns must follow the order that
 * getThumbModel reads.
 */
package com.quaderel.news.adapter;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.R;
import com.quaderel.news.model.ThumbModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.quaderel.news.util.AppUtils;
import com.quaderel.news.util.Logger;
public abstract class ImageAdapter extends CursorAdapter implements AbsListView.RecyclerListener {

    private static final String tag = "ImageAdapter";
    private LayoutInflater inflater;
    private DisplayImageOptions albumOpts;
    private ImageLoader mImageLoader;
    private Context ct;
    private int size;

    public ImageAdapter(Context ct, Cursor c) {
        // The false flag turns off auto-requery, so the adapter never requeries the cursor itself;
        // new data must arrive through a changed or swapped cursor.
        super(ct, c, false);
        this.ct = ct;
        this.inflater = LayoutInflater.from(this.ct);
        this.mImageLoader = BaseApplication.getImageLoader(ct);
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888. Memory and disk caching are
        // both off, and pic_empty covers the loading, empty and failed states.
        albumOpts =
                new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageOnLoading(R.drawable.pic_empty).showImageForEmptyUri(R.drawable.pic_empty)
                        .showImageOnFail(R.drawable.pic_empty).cacheInMemory(false).cacheOnDisk(false).build();
        // The cell edge is a third of the screen width after subtracting AppUtils.a(ct, 12.0F).
        // For example, with a width of 1080 and a returned value of 36, (1080 - 36) / 3 = 348. The
        // integer division drops any remainder.
        size = (ct.getResources().getDisplayMetrics().widthPixels - AppUtils.a(ct, 12.0F)) / 3;

    }

    /**
     * Subclasses decide the selection state, which bindView turns into the pictures_selected or
     * pictures_unselected icon on every bind.
     */
    public abstract boolean isSelected(ThumbModel model);

    @Override
    public void onMovedToScrapHeap(View view) {

    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_image_grid, null);
        ThumbHolder holder = new ThumbHolder(view);
        // Every new cell gets the same square size computed in the constructor, so the grid stays
        // even whatever size the layout declares.
        holder.thumbView.setLayoutParams(new RelativeLayout.LayoutParams(size, size));
        view.setTag(holder);
        return view;
    }

    public class ThumbHolder {
        public ImageView thumbView;
        public ImageView selectedView;

        ThumbHolder(View view) {
            thumbView = view.findViewById(R.id.image);
            selectedView = view.findViewById(R.id.isselected);
        }
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // The model is rebuilt from whichever row the cursor is on at bind time, and the listener
        // below captures it for the rotation step.
        final ThumbModel model = getThumbModel(cursor);
        final ThumbHolder holder = (ThumbHolder) view.getTag();

        holder.selectedView.setImageResource(isSelected(model) ? R.drawable.pictures_selected
                : R.drawable.pictures_unselected);
        // Column 0 is appended as the row id to the external images URI, e.g. an id of 42 gives
        // that base URI ending in /42.
        Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, model.bucketId);

        Logger.a(tag, uri.toString());
        mImageLoader.displayImage(uri.toString(),
                holder.thumbView,
                albumOpts, new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view,
                                                FailReason failReason) {

                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view,
                                                  Bitmap loadedImage) {
                        Bitmap bmp = loadedImage;
                        // The bitmap is rotated only when AppUtils.d() holds and the
                        // orientation is nonzero. Otherwise it is shown as loaded.
                        if (AppUtils.d()) {
                            if (model.orientation != 0) {
                                // The model's orientation is passed unchanged to rotateBitmap.
                                bmp = AppUtils.rotateBitmap(loadedImage,
                                        model.orientation);
                            }
                        }
                        ((ImageView) view).setImageBitmap(bmp);

                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
    }

    /**
     * The positions are fixed: 0 is the id, 1 the path, 4 the orientation and 5 the file name;
     * columns 2 and 3 are not read. The query's projection must keep this order, or the wrong
     * values end up in the model.
     */
    public static ThumbModel getThumbModel(Cursor cursor) {
        ThumbModel model = new ThumbModel();
        model.setBucketId(cursor.getInt(0));
        model.setPath(cursor.getString(1));
        model.setFileName(cursor.getString(5));
        model.setOrientation(cursor.getInt(4));
        return model;
    }

    @Override
    public long getItemId(int position) {
        // Returns the position instead of the cursor's row id, so ids follow list slots.
        return position;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
}
