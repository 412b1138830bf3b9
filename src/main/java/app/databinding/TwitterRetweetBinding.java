/*
 * Holds final references to the views of a retweet item: an album view, a bottom view, left and
 * right panes that each have a layout, an image and a text, and a count text. The constructor
 * hands its first three arguments to ViewDataBinding and stores the other nine by position.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.quaderel.news.news.view.TwitterAlbumView;
import com.quaderel.news.news.view.TwitterBottomView;
import com.quaderel.news.view.UnifyImageView;

public abstract class TwitterRetweetBinding extends ViewDataBinding {
    @NonNull
    public final TwitterAlbumView album;

    @NonNull
    public final TwitterBottomView bottomView;

    @NonNull
    public final TextView countText;

    @NonNull
    public final UnifyImageView leftImage;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final TextView leftText;

    @NonNull
    public final UnifyImageView rightImage;

    @NonNull
    public final LinearLayout rightLayout;

    @NonNull
    public final TextView rightText;

    /**
     * The arguments follow album, leftLayout, leftText, bottomView, rightText, rightLayout,
     * leftImage, rightImage, countText, not the field order above. A caller that follows the field
     * order would either fail to compile where the types differ or swap views where they match.
     */
    public TwitterRetweetBinding(Object bindingComponent, View view, int localFieldCount, TwitterAlbumView twitterAlbumView, LinearLayout linearLayout, TextView textView, TwitterBottomView twitterBottomView, TextView textView2, LinearLayout linearLayout2, UnifyImageView unifyImageView, UnifyImageView unifyImageView2, TextView textView3) {
        super(bindingComponent, view, localFieldCount);
        this.album = twitterAlbumView;
        this.leftLayout = linearLayout;
        this.leftText = textView;
        this.bottomView = twitterBottomView;
        this.rightText = textView2;
        this.rightLayout = linearLayout2;
        this.leftImage = unifyImageView;
        this.rightImage = unifyImageView2;
        this.countText = textView3;
    }
}
