/*
 * Lists photo buckets as rows showing a thumbnail, name and image count, backed by an in-memory
 * list that grows only through `addItem`. Thumbnails are set directly from each bucket's bitmap,
 * and views are recycled through a tag-held holder.
 */
package com.quaderel.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaderel.news.BaseApplication;
import com.quaderel.news.GalleryPickerActivity;
import com.quaderel.news.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class GalleryPickerAdapter extends BaseAdapter {

    /**
     * Buckets are kept in insertion order, and duplicates are not filtered.
     */
    ArrayList<GalleryPickerActivity.Bucket> mItems = new ArrayList<>();

    LayoutInflater inflater;

    ImageLoader mImageLoader;

    DisplayImageOptions albumOpts;

    public GalleryPickerAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
        mImageLoader = BaseApplication.getImageLoader(inflater.getContext());
        albumOpts = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_item_thumbnails_src_bg).showImageForEmptyUri(R.drawable
                .icon_item_thumbnails_src_bg)
                .showImageOnFail(R.drawable.icon_item_thumbnails_src_bg).cacheInMemory(true).cacheOnDisk(true).build();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public GalleryPickerActivity.Bucket getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GalleryPickerViewHolder holder;
        // Inflates and tags a holder only for a fresh view; a recycled view reuses the holder it
        // already carries.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gallery_pick, null);
            holder = new GalleryPickerViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GalleryPickerViewHolder) convertView.getTag();
        }
        GalleryPickerActivity.Bucket bucket = mItems.get(position);
        // A null thumbnail sets a transparent image, so a recycled row doesn't keep showing the
        // previous bucket's bitmap.
        if (bucket.thumbnail != null) {
            holder.thumbView.setImageBitmap(bucket.thumbnail);
            holder.titleView.setText(bucket.bucketName);
            holder.countView.setText(String.valueOf(bucket.imageCount));
        } else {
            holder.thumbView.setImageResource(android.R.color.transparent);
            holder.titleView.setText(bucket.bucketName);
            holder.countView.setText(String.valueOf(bucket.imageCount));
        }
        return convertView;
    }

    /**
     * Does not notify the list, so callers must call `notifyDataSetChanged` before new buckets
     * appear.
     */
    public void addItem(GalleryPickerActivity.Bucket bucket) {
        mItems.add(bucket);
    }

    /**
     * Holds the thumbnail, title and count views, found once per inflated row.
     */
    static class GalleryPickerViewHolder {
        ImageView thumbView;
        TextView titleView;
        TextView countView;

        GalleryPickerViewHolder(View root) {
            thumbView = (ImageView) root.findViewById(R.id.bucket_thumb);
            titleView = (TextView) root.findViewById(R.id.bucket_title);
            countView = (TextView) root.findViewById(R.id.bucket_thumb_count);
        }
    }

}
