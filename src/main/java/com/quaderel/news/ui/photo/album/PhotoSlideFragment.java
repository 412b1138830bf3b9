/*
 * Shows one album photo at full size with a selection toggle. The ThumbModel given to newInstance
 * travels through the argument bundle and is read back in onCreate. It must be present before
 * onCreateView, which loads the image from the model's file path and shows its selected state.
 * Tapping the image posts a PhotoTapEvent on the default EventBus. Tapping the selection view
 * flips the shown state and passes the flipped value to the host, which must be a
 * PhotoShowActivity. Each lifecycle override also reports to the Sensors Data tracking helpers.
 */
package com.quaderel.news.ui.photo.album;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quaderel.news.businessbase.R;
import com.quaderel.news.model.ThumbModel;
import com.quaderel.news.ui.photo.album.activity.PhotoShowActivity;
import com.quaderel.news.view.UnifyImageView;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

import image.ImageLoader2;

import java.io.File;

import app.event.PhotoTapEvent;

public class PhotoSlideFragment extends Fragment implements View.OnClickListener {
    public static final String EXTRA_ALBUM_PATH = "extra_album_path";
    private ThumbModel mThumbModel;
    private ImageView mSelectPhotoView;
    private UnifyImageView mPhotoView;

    public static PhotoSlideFragment newInstance(ThumbModel thumbModel) {
        PhotoSlideFragment fragment = new PhotoSlideFragment();
        Bundle bundle = new Bundle();
        // The model goes into the arguments so the framework can restore it when it recreates the
        // fragment.
        bundle.putParcelable(EXTRA_ALBUM_PATH, thumbModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments mThumbModel stays null, and onCreateView would then fail on
        // isSelect().
        if (getArguments() != null) {
            mThumbModel = bundle.getParcelable(EXTRA_ALBUM_PATH);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_photo_slide, container, false);
        mSelectPhotoView = view.findViewById(R.id.iv_selected);
        mSelectPhotoView.setSelected(mThumbModel.isSelect());
        mSelectPhotoView.setOnClickListener(this);

        Uri uri = null;
        try {
            // Appending an empty string turns a null path into the text "null" instead of
            // throwing; if anything here fails, uri stays null and is still handed to the loader.
            uri = Uri.fromFile(new File(mThumbModel.getPath() + ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPhotoView = view.findViewById(R.id.iv_main_pic);
        ImageLoader2.getInstance().display(getActivity(), uri, 0,
                R.drawable.pic_load_failed,
                mPhotoView, false, 0.0F, 0, true);
        mPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The event carries no data, so subscribers only learn that the photo was tapped.
                EventBus.getDefault().post(new PhotoTapEvent());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.iv_selected) {
            // Both calls use the negation of the model's current value, and this method does not
            // change the model itself; the cast on the next line throws if the host is not a
            // PhotoShowActivity.
            mSelectPhotoView.setSelected(!mThumbModel.isSelect());
            ((PhotoShowActivity) getActivity()).setSelected(!mThumbModel.isSelect());
        }
        // Tracking runs for every click, including clicks on views other than the selection view.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The tracking helper is called after the framework has recorded the new hint.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
