/*
 * Inflates a native ad layout named by a view binder and fills it from an InMobi native ad.
 * InmobiViewBinder, built through its Builder, holds the layout id, the child view ids and an
 * extras map of key to resource id. renderAdView finds or creates a ViewHolder for the given view
 * and caches it in a WeakHashMap, so each view's child lookups run once. It then writes the ad's
 * title, body and call to action into the cached views. It hands the main, media and icon views to
 * the ad's registerViews and finally applies the extras through NativeRendererHelper.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.mopub.common.Preconditions;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class InmobiAdRenderer implements MoPubAdRenderer<InmobiNatives.InmobiNativeAd> {

    /**
     * Used by createAdView for the layout and by ViewHolder.create for every child id, so both
     * must describe the same layout.
     */
    private final InmobiViewBinder viewBinder;
    /**
     * Keyed by the inflated ad view, with weak keys, so an entry can be dropped once nothing else
     * holds that view. A recycled view reuses its holder and skips the findViewById calls.
     */
    @NonNull
    final WeakHashMap<View, ViewHolder> viewHolders;

    public InmobiAdRenderer(InmobiViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        viewHolders = new WeakHashMap<>();
    }


    @Override
    public View createAdView(Context context, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params and the caller must add
        // the returned view itself.
        return LayoutInflater.from(context)
                .inflate(viewBinder.layoutId, parent, false);
    }

    @Override
    public void renderAdView(View view, InmobiNatives.InmobiNativeAd inmobiNativeAd) {
        // The first render of a view builds its holder; every later render of the same view
        // instance takes the cached one.
        ViewHolder viewHolder = viewHolders.get(view);
        if (viewHolder == null) {
            viewHolder = ViewHolder.create(view, viewBinder);
            viewHolders.put(view, viewHolder);
        }

        bindViews(viewHolder, inmobiNativeAd);
        // Runs after the standard views are bound, pairing the binder's key-to-resource-id map
        // with a copy of the ad's extras.
        NativeRendererHelper.updateExtras(viewHolder.getMainView(), viewBinder.extras, inmobiNativeAd.getExtras());
    }

    @Override
    public boolean supports(BaseNativeAd baseNativeAd) {
        // A null ad fails this precondition before the instanceof test is reached.
        Preconditions.checkNotNull(baseNativeAd);
        return baseNativeAd instanceof InmobiNatives.InmobiNativeAd;
    }

    private void bindViews(ViewHolder viewHolder, InmobiNatives.InmobiNativeAd inmobiNativeAd) {
        // Any holder view may be null, because findViewById returns null when the binder's id is
        // not in the layout.
        NativeRendererHelper.addTextView(viewHolder.getTitleView(), inmobiNativeAd.getTitle());
        NativeRendererHelper.addTextView(viewHolder.getTextView(), inmobiNativeAd.getText());
        NativeRendererHelper.addTextView(viewHolder.getCallToActionView(), inmobiNativeAd.getCallToActionText());
        // The InMobi ad has no advertiser name, so that view is cleared rather than given the body.
        NativeRendererHelper.addTextView(viewHolder.getAdvertiserNameView(), null);
        // The main view goes to InmobiNativeAd.registerViews, which walks its hierarchy, and the
        // media and icon image views are passed along with it.
        inmobiNativeAd.registerViews(viewHolder.getMainView(),viewHolder.getMediaView(),viewHolder.getAdIconView());
    }


    /**
     * Built only through Builder, since the constructor is private. Its package-private final
     * fields are read directly by the renderer and by ViewHolder.create.
     */
    public static class InmobiViewBinder {

        final int layoutId;
        final int titleId;
        final int textId;
        final int callToActionId;
        @NonNull
        final Map<String, Integer> extras;
        final int mediaViewId;
        final int adIconViewId;
        final int advertiserNameId;
        final int adCloseIconId;

        private InmobiViewBinder(@NonNull Builder builder) {
            layoutId = builder.layoutId;
            titleId = builder.titleId;
            textId = builder.textId;
            callToActionId = builder.callToActionId;
            // This is the builder's own map instance, not a copy, so addExtra calls made on the
            // same builder after build() also reach this binder.
            extras = builder.extras;
            mediaViewId = builder.mediaViewId;
            adIconViewId = builder.adIconViewId;
            advertiserNameId = builder.advertiserNameId;
            adCloseIconId = builder.adCloseIconId;
        }

        /**
         * Only layoutId is required. Every id that no setter sets stays 0.
         */
        public static class Builder {
            private final int layoutId;
            private int titleId;
            private int textId;
            private int callToActionId;
            @NonNull
            private Map<String, Integer> extras;
            private int mediaViewId;
            private int adIconViewId;
            private int adCloseIconId;
            private int advertiserNameId;

            public Builder(int layoutId) {
                this.layoutId = layoutId;
                this.extras = Collections.emptyMap();
                // Starts with a mutable map so that addExtra can put into it before extras() is
                // ever called.
                this.extras = new HashMap<String, Integer>();
            }

            @NonNull
            public final Builder titleId(int titleId) {
                this.titleId = titleId;
                return this;
            }

            @NonNull
            public final Builder textId(int textId) {
                this.textId = textId;
                return this;
            }

            @NonNull
            public final Builder callToActionId(int callToActionId) {
                this.callToActionId = callToActionId;
                return this;
            }

            @NonNull
            public final Builder extras(Map<String, Integer> resourceIds) {
                // Replaces the whole map with a copy of the argument. For example, addExtra("a",
                // 1) followed by extras({b=2}) leaves only {b=2}. Later addExtra calls change the
                // copy, not the caller's map.
                this.extras = new HashMap<String, Integer>(resourceIds);
                return this;
            }

            @NonNull
            public final Builder addExtra(String key, int resourceId) {
                // Putting a key that is already present overwrites its earlier resource id.
                this.extras.put(key, resourceId);
                return this;
            }

            @NonNull
            public Builder mediaViewId(int mediaViewId) {
                this.mediaViewId = mediaViewId;
                return this;
            }

            @NonNull
            public Builder adIconViewId(int adIconViewId) {
                this.adIconViewId = adIconViewId;
                return this;
            }
            @NonNull
            public Builder adCloseIconId(int adCloseIconId) {
                this.adCloseIconId = adCloseIconId;
                return this;
            }
            @NonNull
            public Builder advertiserNameId(int advertiserNameId) {
                this.advertiserNameId = advertiserNameId;
                return this;
            }

            @NonNull
            public InmobiViewBinder build() {
                return new InmobiViewBinder(this);
            }
        }
    }

    /**
     * Caches the child views of one inflated ad view. Every field may be null.
     */
    static class ViewHolder {
        @Nullable
        private View mainView;
        @Nullable
        private TextView titleView;
        @Nullable
        private TextView textView;
        @Nullable
        private TextView callToActionView;
        @Nullable
        private ImageView mediaView;
        @Nullable
        private ImageView adIconView;
        @Nullable
        private ImageView adCloseIcon;
        @Nullable
        private TextView advertiserNameView;

        private ViewHolder() {
        }

        /**
         * If the view or the binder is null, the holder comes back empty and every getter returns
         * null instead of throwing.
         */
        static ViewHolder create(@Nullable final View view, @Nullable final InmobiViewBinder viewBinder) {

            if (view != null && viewBinder != null) {

                ViewHolder viewHolder = new ViewHolder();
                viewHolder.mainView = view;
                // An id that is not in the layout leaves its field null. A view of another type
                // under that id makes the cast throw ClassCastException.
                viewHolder.titleView = (TextView) view.findViewById(viewBinder.titleId);
                viewHolder.textView = (TextView) view.findViewById(viewBinder.textId);
                viewHolder.callToActionView = (TextView) view.findViewById(viewBinder.callToActionId);
                viewHolder.mediaView = (ImageView) view.findViewById(viewBinder.mediaViewId);
                viewHolder.adIconView = (ImageView) view.findViewById(viewBinder.adIconViewId);
                viewHolder.adCloseIcon = (ImageView) view.findViewById(viewBinder.adCloseIconId);
                viewHolder.advertiserNameView = (TextView) view.findViewById(viewBinder.advertiserNameId);
                return viewHolder;
            } else {
                return new ViewHolder();
            }
        }

        @Nullable
        public View getMainView() {
            return this.mainView;
        }

        @Nullable
        public TextView getTitleView() {
            return this.titleView;
        }
        @Nullable
        public TextView getTextView() {
            return this.textView;
        }
        @Nullable
        public TextView getCallToActionView() {
            return this.callToActionView;
        }
        @Nullable
        public ImageView getAdIconView() {
            return this.adIconView;
        }

        @Nullable
        public ImageView getMediaView() {
            return this.mediaView;
        }

        @Nullable
        public ImageView getAdCloseIcon() {
            return this.adCloseIcon;
        }

        @Nullable
        public TextView getAdvertiserNameView() {
            return this.advertiserNameView;
        }
    }
}
