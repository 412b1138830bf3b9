/*
 * Starts and runs a full-screen picture viewer: the static showPictures calls pack urls, thumbs
 * and a start index into the intent, and onCreate reads them back through ShowPicRoute, finishing
 * at once when that yields nothing. A ViewPager then builds an ImageView for each page it asks
 * for, loads the url into it with ImageLoader2, and removes it when the pager drops the page;
 * tapping a picture closes the screen.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;

import app.route.ShowPicRoute;
import image.ImageLoader2;

/**
 * Shows pictures full screen, one a page, from the one at index; a tap closes it. The intent
 * carries what ShowPicRoute reads (urls, thumbs, index).
 */
public class ShowPicActivity extends Activity {

    /**
     * A single url becomes a one-item list with no thumbs, opened at index 0.
     */
    public static void showPictures(Context context, String url) {
        ArrayList<String> urls = new ArrayList<>();
        urls.add(url);
        showPictures(context, urls, null, 0);
    }

    public static void showPictures(Context context, String[] urls, int index) {
        // Arrays.asList is copied into an ArrayList because the intent extra takes only an
        // ArrayList.
        showPictures(context, new ArrayList<>(Arrays.asList(urls)), null, index);
    }

    public static void showPictures(Context context, ArrayList<String> urls, ArrayList<String> thumbs, int index) {
        context.startActivity(new Intent(context, ShowPicActivity.class).putStringArrayListExtra("urls", urls)
                .putStringArrayListExtra("thumbs", thumbs).putExtra("index", index));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null route means the intent could not be read; the screen then closes without showing
        // a pager.
        final ShowPicRoute route = new ShowPicRoute.Builder().build().readIntent(getIntent());
        if (route == null) {
            finish();
            return;
        }
        ViewPager pager = new ViewPager(this);
        setContentView(pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return route.urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView itself, as instantiateItem returns it.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShowPicActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                ImageLoader2.getInstance().displayImage(ShowPicActivity.this, route.urls.get(position), image, false, null);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter so the pager has pages to turn to.
        pager.setCurrentItem(route.index);
    }
}
