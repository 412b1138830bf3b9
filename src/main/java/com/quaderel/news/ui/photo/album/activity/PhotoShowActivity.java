/*
 * A full-screen pager over the photos passed in the intent, with the pick state kept in a boolean
 * array that runs parallel to the photo list. The array starts from each photo's isSelect.
 * setSelected changes the entry of the page currently shown. onBackPressed turns the true entries
 * into the result paths, in list order.
 */
package com.quaderel.news.ui.photo.album.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.ui.photo.album.PhotoSlideFragment;

import java.util.ArrayList;

/**
 * Pages through the given photos full size; the check on each page picks it. Going back returns
 * the picked photos' paths (RESULT_OK, "selected").
 */
public class PhotoShowActivity extends AppCompatActivity {
    public static final String EXTRA_PHOTOS = "photos";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_SELECTED = "selected";

    private ArrayList<ThumbModel> mPhotos;
    private boolean[] mSelected;
    private ViewPager mPager;

    public static Intent getIntent(Context context, ArrayList<ThumbModel> photos, int position) {
        return new Intent(context, PhotoShowActivity.class).putParcelableArrayListExtra(EXTRA_PHOTOS, photos)
                .putExtra(EXTRA_POSITION, position);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        // A missing extra becomes an empty list, so the array length and the adapter count are 0
        // rather than failing on null.
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        mSelected = new boolean[mPhotos.size()];
        for (int i = 0; i < mSelected.length; i++) {
            mSelected[i] = mPhotos.get(i).isSelect();
        }
        mPager = new ViewPager(this);
        // The state pager adapter attaches its fragments to the pager's id, so the pager needs
        // one; a fixed platform id is used.
        mPager.setId(android.R.id.list);
        setContentView(mPager);
        mPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return PhotoSlideFragment.newInstance(mPhotos.get(position));
            }

            @Override
            public int getCount() {
                return mPhotos.size();
            }
        });
        // ViewPager clamps an out-of-range position to the pages it has. With no extra, the first
        // photo is shown.
        mPager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    /** Picks or drops the photo shown. */
    public void setSelected(boolean selected) {
        // The bounds check keeps an empty list from throwing: the current item is 0 and the array
        // length is 0.
        if (mPager.getCurrentItem() < mSelected.length) {
            mSelected[mPager.getCurrentItem()] = selected;
        }
    }

    @Override
    public void onBackPressed() {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < mSelected.length; i++) {
            if (mSelected[i]) {
                paths.add(mPhotos.get(i).path);
            }
        }
        // RESULT_OK is set even when nothing is picked, in which case the list is empty. Example:
        // picks at 0 and 2 of 3 photos give those two paths, in that order.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED, paths));
        super.onBackPressed();
    }
}
