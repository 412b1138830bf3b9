/*
 * Backs a ViewPager with one zoomable photo page per NewsPhotoModel.DataModel entry, loading each
 * page's large image url through ImageLoader2 while a circular progress view shows percent done.
 * Load results and single taps are forwarded to the optional PhotoClickListener. The page at
 * transitionPosition resumes the hosting Activity's postponed enter transition once its image has
 * loaded or failed, on the next pre-draw. The drag-out listener is read when a page is created,
 * and page state is neither saved nor restored.
 */
package app.news.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import app.progress.ProgressListener;

import com.quaderel.news.imageloader.progress.CircleProgressView;
import com.quaderel.news.model.NewsPhotoModel;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.photoview.OnDragOutListener;
import com.quaderel.news.view.photoview.PhotoView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import image.ImageLoader2;

import java.util.List;

public class PhotoPagerAdapter extends PagerAdapter {

    /**
     * onSuccess also receives the url as key, the page's image view and the page index.
     */
    public interface PhotoClickListener {
        void OnSingleClick(View view);

        void onSuccess(Drawable drawable2, boolean is_gif, String key, UnifyImageView imageView, int position);

        void onFailure();
    }

    public final LayoutInflater inflater;
    public final Context context;
    public final List<NewsPhotoModel.DataModel> photos;
    public final PhotoClickListener clickListener;
    public final boolean shareElement;
    /**
     * Index of the page whose load outcome resumes the Activity's postponed enter transition.
     */
    public final int transitionPosition;
    /**
     * Read in instantiateItem, so it reaches only pages created after it is set.
     */
    public OnDragOutListener dragOutListener;

    public PhotoPagerAdapter(Activity context, List<NewsPhotoModel.DataModel> photos,
                             PhotoClickListener listener, int transitionPosition, boolean shareElement) {
        this.context = context;
        // An Activity is required both for its inflater here and for the cast in
        // scheduleTransition.
        this.inflater = context.getLayoutInflater();
        this.photos = photos;
        this.clickListener = listener;
        this.shareElement = shareElement;
        this.transitionPosition = transitionPosition;
    }

    @Override
    public int getCount() {
        // A null list gives a pager with no pages.
        return photos == null ? 0 : photos.size();
    }


    @Override
    public void startUpdate(View container) {
        try {
            super.finishUpdate(container);
        } catch (final NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        // Guarded read of the large url; it stays empty when the list is null, the position is out
        // of range or the entry has no url.
        String smallImg = "";
        if (photos != null && position < photos.size()) {
            if (photos.get(position) != null && !TextUtils.isEmpty(photos.get(position).large)) {
                smallImg = photos.get(position).large;
            }
        }
        String currImg = "";
        // This index is unguarded, so photos must be non-null and position must be below its size.
        // A missing picture entry gives the empty url.
        if (photos.get(position) != null && !TextUtils.isEmpty(photos.get(position).large)) {
            currImg = photos.get(position).large;
        } else {
            currImg = smallImg;
        }

        // Inflated without attaching; the page is added to the container just before it is
        // returned.
        View view = inflater.inflate(R.layout.pic, null, false);
        final PhotoView imageView = (PhotoView) view.findViewById(R.id.picShow);
        final CircleProgressView progressView = (CircleProgressView) view.findViewById(R.id.progressView);

        final String url = currImg;
        // The view is tagged with the url it loads.
        imageView.setTag(url);
        imageView.setOnDragOutListener(dragOutListener);
        ImageLoader2.getInstance().loadImage(context, url, imageView, true, new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onFail() {
                super.onFail();
                if (clickListener != null) {
                    clickListener.onFailure();
                }
                // The progress view is hidden on failure as well as on success.
                progressView.setVisibility(View.GONE);
                if (position == transitionPosition) {
                    scheduleTransition(imageView);
                }
            }

            @Override
            public void onSuccess(Drawable drawable2, boolean is_gif) {
                super.onSuccess(drawable2, is_gif);
                if (clickListener != null) {
                    clickListener.onSuccess(drawable2, is_gif, url, imageView, position);
                }
                progressView.setVisibility(View.GONE);
                // An empty url gets no transition name; otherwise the name is the url's hash code
                // written as a decimal string.
                if (!TextUtils.isEmpty(url)) {
                    imageView.setTransitionName(String.valueOf(url.hashCode()));
                }
                // Only the page at transitionPosition resumes the transition, whether its load
                // succeeded or failed.
                if (position == transitionPosition) {
                    scheduleTransition(imageView);
                }
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(boolean done, int percent, long bytesRead, long contentLength) {
                // While loading, the view shows the reported percent; once done it is hidden.
                if (done) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setProgress(percent);
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        });


        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.OnSingleClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        container.addView(view, 0);
        return view;
    }

    public void setOnDragOutListener(OnDragOutListener dragOutListener) {
        this.dragOutListener = dragOutListener;
    }

    @RequiresApi
    public final void scheduleTransition(View sharedView) {

        // Waits for the next pre-draw so the image view is laid out before the enter transition
        // starts. The listener removes itself so it runs once, and returning false cancels that
        // one frame. The context is the Activity given to the constructor.
        sharedView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        sharedView.getViewTreeObserver().removeOnPreDrawListener(this);
                        ((Activity) context).startPostponedEnterTransition();
                        return false;
                    }
                });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned.
        container.removeView((View) object);
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {

        // instantiateItem returns the page view itself as the key, so a view matches only itself.
        return view.equals(object);
    }



    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Returning null means the pager saves no adapter state, and restoreState ignores whatever
        // it is given.
        return null;
    }

    @Override
    public void finishUpdate(View container) {
        // A NullPointerException thrown by the base class is printed and swallowed instead of
        // propagating.
        try {
            super.finishUpdate(container);
        } catch (final NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }


}
