package com.quaderel.news;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quaderel.news.adapter.GalleryPickerAdapter;

/**
 * Lists the device's image folders (buckets), each with its newest image as thumbnail and its
 * image count; a tap returns the bucket's id and name as the result.
 */
public class GalleryPickerActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /** One image folder of the media store. */
    public static class Bucket {
        public String bucketId;
        public String bucketName;
        public int imageCount;
        public Bitmap thumbnail;
    }

    private GalleryPickerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        mAdapter = new GalleryPickerAdapter(getLayoutInflater());
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        loadBuckets();
        mAdapter.notifyDataSetChanged();
    }

    /** Groups the media store's images by bucket, newest first, counting each bucket's images. */
    private void loadBuckets() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return;
        }
        java.util.Map<String, Bucket> buckets = new java.util.LinkedHashMap<>();
        try {
            while (cursor.moveToNext()) {
                String id = cursor.getString(1);
                Bucket bucket = buckets.get(id);
                if (bucket == null) {
                    bucket = new Bucket();
                    bucket.bucketId = id;
                    bucket.bucketName = cursor.getString(2);
                    bucket.thumbnail = MediaStore.Images.Thumbnails.getThumbnail(getContentResolver(),
                            cursor.getLong(0), MediaStore.Images.Thumbnails.MINI_KIND, null);
                    buckets.put(id, bucket);
                }
                bucket.imageCount++;
            }
        } finally {
            cursor.close();
        }
        for (Bucket bucket : buckets.values()) {
            mAdapter.addItem(bucket);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bucket bucket = mAdapter.getItem(position);
        Intent intent = new Intent();
        intent.putExtra("bucket_id", bucket.bucketId);
        intent.putExtra("bucket_name", bucket.bucketName);
        setResult(RESULT_OK, intent);
        finish();
    }
}
