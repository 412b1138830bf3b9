/*
 * Serves a ViewPager of zoomable photos, one page per PhotoModel, each inflated from the pic
 * layout. instantiateItem loads each page's image. For the page at currentPosition it also works
 * with the Activity's postponed enter transition: it shows a quick preview, resumes the transition
 * on the next pre-draw, then starts the full load. currentPosition is reset to -1 after that first
 * handling, so the transition is resumed once. Load results, failures and taps go to
 * PhotoActionListener, and drag-out gestures go to the listener given to setDragOutListener.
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

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.quaderel.news.imageloader.progress.CircleProgressView;
import com.quaderel.news.news.R;
import com.quaderel.news.view.UnifyImageView;
import com.quaderel.news.view.photoview.OnDragOutListener;
import com.quaderel.news.view.photoview.PhotoView;
import com.alnodor.news.core.model.OnePageModel;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import app.progress.ProgressListener;
import image.ImageLoader2;

import java.util.List;

public class PhotoPagerAdapter2 extends PagerAdapter {

    public final Context context;
    public final LayoutInflater inflater;

    /**
     * 图片列表
     */
    public final List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> photos;

    public final PhotoActionListener callback;
    public final boolean deferTransition;
    /**
     * Position of the page that takes part in the enter transition. It becomes -1 once that page
     * has been handled, so later instantiations of the same position load the normal way.
     */
    public int currentPosition;


    public PhotoPagerAdapter2(Activity mContext, List<OnePageModel.EntitiesModel.MediaModel.PhotoModel> files,
                              PhotoActionListener callback, int currentPosition, boolean deferTransition) {
        this.context = mContext;
        // The constructor requires an Activity, which is what lets waitForPreDraw cast context to
        // Activity.
        this.inflater = mContext.getLayoutInflater();
        this.photos = files;
        this.callback = callback;
        this.deferTransition = deferTransition;
        this.currentPosition = currentPosition;
    }

    @Override
    public int getCount() {
        return photos == null ? 0 : photos.size();
    }

    @RequiresApi
    public final void waitForPreDraw(final View view) {
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                ((Activity) context).startPostponedEnterTransition();
                return false;
            }
        });
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Positions outside the list return null and add nothing to the container.
        if (photos == null || position < 0 || position >= photos.size()) {
            return null;
        }
        View view = null;
        OnePageModel.EntitiesModel.MediaModel.PhotoModel photo = photos.get(position);
        final String url = photo.original.url;
        // The preview URL depends on the page count: a single photo uses medium.url, while several
        // photos use small.url. The full image always comes from original.url.
        final String imageUrl = getCount() == 1 ? photo.medium.url : photo.small.url;
        view = inflater.inflate(R.layout.pic, null, false);
        final PhotoView photoView = view.findViewById(R.id.picShow);
        final CircleProgressView progressView = view.findViewById(R.id.progressView);

        photoView.setTag(url);
        // The listener is read when the page is created, so setDragOutListener must be called
        // before pages are built for them to receive it.
        photoView.setOnDragOutListener(dragOutListener);

        if (!TextUtils.isEmpty(imageUrl)) {
            if (this.currentPosition == position) {
                // Non-GIF preview is read from Glide's cache only, so a cache miss ends in
                // onLoadFailed. Both callbacks then do the same three things: resume the
                // transition, clear currentPosition, and post the full load so it starts after the
                // current frame.
                if (!"image/gif".equals(photo.original.mime)) {
                    // The preview keeps its own shape (no transformation) and comes only from the cache.
                    RequestOptions options = new RequestOptions().dontTransform().onlyRetrieveFromCache(true);
                    Glide.with(container.getContext())
                            .load(imageUrl)
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    waitForPreDraw(photoView);
                                    currentPosition = -1;
                                    photoView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadImageInto(photoView, progressView, url, imageUrl, position);
                                        }
                                    });
                                    // Returning false lets Glide still deliver the result or
                                    // failure to the target in its usual way.
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    waitForPreDraw(photoView);
                                    currentPosition = -1;
                                    photoView.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            loadImageInto(photoView, progressView, url, imageUrl, position);
                                        }
                                    });
                                    return false;
                                }
                            })
                            .into(photoView);
                } else {
                    // The original keeps its own shape (no transformation).
                    RequestOptions options = new RequestOptions().dontTransform();
                    // For GIFs the original URL is loaded directly through Glide and loadImageInto
                    // is not called afterwards, so PhotoActionListener's onSuccess and onFailure
                    // are not invoked for this page.
                    Glide.with(container.getContext())
                            .load(url)
                            .apply(options)
                            .listener(new RequestListener<Drawable>() {
                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    waitForPreDraw(photoView);
                                    currentPosition = -1;
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    waitForPreDraw(photoView);
                                    currentPosition = -1;
                                    return false;
                                }
                            })
                            .into(photoView);
                }
            } else {
                loadImageInto(photoView, progressView, url, imageUrl, position);
            }
            // The transition name comes from the original URL's hash. The framework pairs shared
            // elements by equal names, so the opening screen must use the same value. It is set
            // only when a preview URL exists.
            photoView.setTransitionName(String.valueOf(url.hashCode()));
        } else {
            // Without a preview URL, the transition is resumed at once and the full load starts
            // directly.
            if (this.currentPosition == position) {
                waitForPreDraw(photoView);
                currentPosition = -1;
            }
            loadImageInto(photoView, progressView, url, imageUrl, position);
        }

        /**
         * 点击图片
         */
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.OnSingleClick(v);
                }
            }
        });

        // Index 0 inserts the page as the container's first child. The returned view is itself the
        // page key that isViewFromObject compares.
        container.addView(view, 0);
        return view;
    }

    /**
     * Starts the full load through setImageURI with both URLs. Each outcome hides the progress
     * view and, when a callback is set, reports to it; success also passes the URL, the view and
     * the position.
     */
    public final void loadImageInto(final UnifyImageView photoView,
                               final CircleProgressView progressView,
                               final String url,
                               final String imageUrl,
                               final int position) {
        photoView.setImageURI(new ImageLoader2.ImageLoadCallback() {
            @Override
            public void onFail() {
                super.onFail();
                if (callback != null)
                    callback.onFailure();
                progressView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Drawable drawable, boolean isSuccess) {
                super.onSuccess(drawable, isSuccess);
                if (callback != null)
                    callback.onSuccess(drawable, isSuccess, url, photoView, position);
                progressView.setVisibility(View.GONE);
            }
        }, new ProgressListener() {
            @Override
            public void onProgress(boolean done, int percentFloat, long bytesRead, long contentLength) {
                // Once done, the progress view is hidden. Until then, percentFloat is passed
                // straight to setProgress and the view is kept visible.
                if (done) {
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setProgress(percentFloat);
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        }, url, imageUrl, true);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so matching here is plain view equality.
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the page view that instantiateItem returned and added.
        container.removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {
        // A NullPointerException from the base call is caught and printed, so it does not
        // propagate to the pager.
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            nullPointerException.printStackTrace();
        }
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // Nothing is saved, and restoreState ignores its input, so after a state restore the pages
        // are rebuilt from photos and currentPosition.
        return null;
    }

    /**
     * Receives results from loadImageInto (onSuccess, onFailure) and page taps (OnSingleClick).
     */
    public interface PhotoActionListener {

        void onSuccess(Drawable drawable, boolean isSuccess, String fileUrl, UnifyImageView imageView, int position);

        void onFailure();

        void OnSingleClick(View v);
    }

    public OnDragOutListener dragOutListener;

    public void setDragOutListener(OnDragOutListener dragOutListener) {
        this.dragOutListener = dragOutListener;
    }
}
