/*
 * Holds typed references to the views of a media post item: close and follow controls, an icon,
 * title and content text, a media view, and like, comment, share and facebook icons with like and
 * comment counts. FollowItemBinding resolves these twelve views from its layout and passes them to
 * the constructor, which keeps them in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.OnePageMediaView;
import com.quaderel.news.view.UnifyImageView;

public abstract class MediaItemBaseBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeView;
    @NonNull
    public final TextView commentCountView;
    @NonNull
    public final ImageView commentImageView;
    @NonNull
    public final TextView contentView;
    @NonNull
    public final ImageView facebookImageView;
    @NonNull
    public final TextView followView;
    @NonNull
    public final UnifyImageView iconView;
    @NonNull
    public final TextView likeCountView;
    @NonNull
    public final ImageView likeImageView;
    @NonNull
    public final OnePageMediaView mediaView;
    @NonNull
    public final ImageView shareImageView;
    @NonNull
    public final TextView titleView;

    /**
     * The parameters run alphabetically by field name, which is not the layout's slot order. A
     * subclass must therefore cast each slot to the parameter of the right type, e.g. the TextView
     * for commentCountView comes before the ImageView for commentImageView.
     */
    public MediaItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView closeView, TextView commentCountView, ImageView commentImageView, TextView contentView, ImageView facebookImageView, TextView followView, UnifyImageView iconView, TextView likeCountView, ImageView likeImageView, OnePageMediaView mediaView, ImageView shareImageView, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = closeView;
        this.commentCountView = commentCountView;
        this.commentImageView = commentImageView;
        this.contentView = contentView;
        this.facebookImageView = facebookImageView;
        this.followView = followView;
        this.iconView = iconView;
        this.likeCountView = likeCountView;
        this.likeImageView = likeImageView;
        this.mediaView = mediaView;
        this.shareImageView = shareImageView;
        this.titleView = titleView;
    }
}
