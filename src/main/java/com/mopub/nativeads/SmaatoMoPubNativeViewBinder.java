/*
 * Holds the layout id and child view resource ids for a Smaato native ad layout. Instances come
 * only from Builder, which starts either from a layout id alone or from a copy of a
 * MediaViewBinder's ids. The package-private final fields are read directly by code in this
 * package, and any id that is never set stays 0.
 */
package com.mopub.nativeads;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.util.Objects;

public class SmaatoMoPubNativeViewBinder {

    final int layoutId;
    final int mediaLayoutId;
    final int titleId;
    final int textId;
    final int callToActionId;
    final int iconImageId;
    final int privacyInformationIconImageId;
    final int sponsoredTextId;
    final int ratingId;
    private SmaatoMoPubNativeViewBinder(@NonNull Builder builder){
        layoutId = builder.layoutId;
        mediaLayoutId = builder.mediaLayoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        callToActionId = builder.callToActionId;
        iconImageId = builder.iconImageId;
        privacyInformationIconImageId = builder.privacyInformationIconImageId;
        sponsoredTextId = builder.sponsoredTextId;
        ratingId = builder.ratingId;
    }

    /**
     * Collects ids through chained setters. The last value set for an id wins, including values
     * copied from a MediaViewBinder.
     */
    public static final class Builder {
        private final int layoutId;
        private int mediaLayoutId;
        private int titleId;
        private int textId;
        private int callToActionId;
        private int iconImageId;
        private int privacyInformationIconImageId;
        private int sponsoredTextId;
        private int ratingId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        /**
         * Copies the ids that MediaViewBinder holds as fields. Any of them can still be overridden
         * by later setter calls.
         */
        public Builder(@NonNull MediaViewBinder binder) {
            this.layoutId = binder.layoutId;

            this.mediaLayoutId = binder.mediaLayoutId;
            this.titleId = binder.titleId;
            this.textId = binder.textId;
            this.callToActionId = binder.callToActionId;
            this.iconImageId = binder.iconImageId;
            this.privacyInformationIconImageId = binder.privacyInformationIconImageId;

            // The sponsored and rating ids are looked up in binder.extras under "sponsored_id" and
            // "rating_id". Missing keys leave both ids at 0.
            Objects.onNotNull(binder.extras.get("sponsored_id"), this::setSponsoredTextId);
            // onNotNull calls the setter only for a present value, so a missing key never unboxes
            // a null.
            Objects.onNotNull(binder.extras.get("rating_id"), this::setRatingId);
        }

        /**
         * This setter and the one below take Integer so they fit the onNotNull method reference.
         * The value is unboxed into the int field.
         */
        private void setSponsoredTextId(Integer sponsoredTextId){
            this.sponsoredTextId = sponsoredTextId;
        }


        private void setRatingId(Integer ratingId){
            this.ratingId = ratingId;
        }


        @NonNull
        public final Builder mediaLayoutId(final int mediaLayoutId) {
            this.mediaLayoutId = mediaLayoutId;
            return this;
        }

        @NonNull
        public final Builder titleId(final int titleId) {
            this.titleId = titleId;
            return this;
        }

        @NonNull
        public final Builder textId(final int textId) {
            this.textId = textId;
            return this;
        }

        @NonNull
        public final Builder iconImageId(final int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        @NonNull
        public final Builder callToActionId(final int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        @NonNull
        public final Builder privacyInformationIconImageId(final int privacyInformationIconImageId) {
            this.privacyInformationIconImageId = privacyInformationIconImageId;
            return this;
        }

        /**
         * Sets the id directly and overrides any value taken from the binder's "sponsored_id"
         * extra.
         */
        @NonNull
        public final Builder sponsoredTextId(final int sponsoredTextId) {
            this.sponsoredTextId = sponsoredTextId;
            return this;
        }

        @NonNull
        public final Builder ratingId(final int ratingId) {
            this.ratingId = ratingId;
            return this;
        }

        @NonNull
        public final SmaatoMoPubNativeViewBinder build() {
            return new SmaatoMoPubNativeViewBinder(this);
        }
    }
}
