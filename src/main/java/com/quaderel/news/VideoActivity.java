/*
 * Full-screen host for a VideoFragment. newIntance packs the video url, title, refer, type and a
 * from-thread flag into extras and starts the activity, and onCreate unpacks them to build the
 * fragment. Touch events reach the fragment before the default handling, and opening and closing
 * use matching show and hide animations.
 */
package com.quaderel.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.MotionEvent;

import com.quaderel.news.fragment.VideoFragment;

public class VideoActivity extends BaseFragmentActivity {

    private VideoFragment fragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        Bundle extras = getIntent().getExtras();
        // With no extras, no fragment is created.
        if (null != extras) {
            String url = extras.getString("url", "");
            String title = extras.getString("title", "");
            String refer = extras.getString("refer", "");
            String type = extras.getString("type", "");
            boolean fromThread = extras.getBoolean("FROM_THREAD");

            FragmentManager manager = getSupportFragmentManager();
            // A fragment already in the container, such as one the framework restored after
            // recreation, is reused instead of adding a second.
            fragment = (VideoFragment) manager.findFragmentById(R.id.fragment);
            if (null == fragment) {
                FragmentTransaction transaction = manager.beginTransaction();

                fragment = VideoFragment.newIntance(url, title, refer, type, fromThread);

                transaction.add(R.id.fragment, fragment);
                // Committing while allowing state loss avoids an exception if the activity's state
                // has already been saved.
                transaction.commitAllowingStateLoss();
            }
        }
    }


    public static void newIntance(Context context, String videoUrl, String videoTitle, String videoRefer, String videoType, boolean fromThread) {
        Intent intent = new Intent(context, VideoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", videoUrl);
        bundle.putString("title", videoTitle);
        bundle.putString("refer", videoRefer);
        bundle.putString("type", videoType);
        bundle.putBoolean("FROM_THREAD", fromThread);
        intent.putExtras(bundle);
        // Starts only from an Activity context, which the animation override needs; any other
        // context starts nothing.
        if (context instanceof Activity) {
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(R.anim.show_picture_anim_in, 0);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.show_picture_anim_out);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The fragment sees every touch first, and the activity's default handling still decides
        // the return value.
        fragment.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    @Override
    public boolean needTitleTransparent() {
        return false;
    }
}
